package ru.brivavia.data.app

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.brivavia.data.network.rest.AuthenticateApi
import ru.brivavia.domain.app.AppDataSource
import ru.brivavia.domain.network.response.app.App

/**
 * Looks the applications up on the server, as the signed-in user.
 */
class AppRepository @Inject constructor(
    private val authApi: AuthenticateApi
) : AppDataSource {

    override fun getAppByAlias(alias: String): Single<App> =
        authApi.getAppByAlias(alias)
            .subscribeOn(Schedulers.io())
}
