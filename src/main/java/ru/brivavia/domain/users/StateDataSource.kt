package ru.brivavia.domain.users

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The server state of the signed-in user: loaded after login and kept locally.
 */
interface StateDataSource {

    /**
     * True while the server still speaks the API this version of the app was made for; false asks
     * the user to update the app.
     */
    fun checkLegacyBackend(): Single<Boolean>

    /** Loads the state from the server and keeps it. */
    fun downloadState(): Completable

    /** The features of the kept state; an empty list when none is kept. */
    fun getStateFeatures(): Single<List<String>>

    /** The last state kept on the device, without asking the server. */
    val offlineState: Single<UserState>
}
