package ru.brivavia.data.network.rest

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import ru.brivavia.domain.users.UserState

/**
 * The server state of the signed-in user (StateDataSource): the features of the company, and
 * whether the server still speaks the API of this version of the app.
 */
interface BaseApi {

    @GET("api/v3/state")
    fun getState(): Single<UserState>

    /** The answer's X-Legacy-Backend header says whether the server serves this version of the API. */
    @GET("api/v3/state/legacy_backend")
    fun checkLegacyBackend(): Single<Response<Void>>
}
