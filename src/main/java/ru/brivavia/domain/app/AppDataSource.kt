package ru.brivavia.domain.app

import io.reactivex.Single
import ru.brivavia.domain.network.response.app.App

/**
 * The company applications (mini-apps) that the app opens by their alias, e.g. the online store.
 */
interface AppDataSource {

    /** Fails when the company has no application with this alias. */
    fun getAppByAlias(alias: String): Single<App>
}
