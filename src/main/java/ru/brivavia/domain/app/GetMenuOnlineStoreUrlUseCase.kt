package ru.brivavia.domain.app

import io.reactivex.Single
import javax.inject.Inject
import ru.brivavia.domain.auth.AuthDataSource
import ru.brivavia.domain.base.SingleUseCase
import ru.brivavia.domain.network.response.auth.ApplicationData

/**
 * The company applications that the menu offers (the online store among them), each with the
 * link that GetOnlineStoreUrlUseCase turns into a signed-in one.
 */
class GetMenuOnlineStoreUrlUseCase @Inject constructor(
    private val authDataSource: AuthDataSource
) : SingleUseCase<List<ApplicationData>, Unit>() {

    override fun execute(params: Unit): Single<List<ApplicationData>> =
        authDataSource.getMenuApplications()
            .map { applications ->
                applications.map {
                    ApplicationData(
                        clientId = it.clientId,
                        title = it.title,
                        iconUrl = it.iconUrl,
                        onlineUrl = it.onlineUrl
                    )
                }
            }
}
