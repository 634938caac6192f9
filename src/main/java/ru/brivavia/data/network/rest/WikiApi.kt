package ru.brivavia.data.network.rest

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import ru.brivavia.network.response.files.WikiResponse

/**
 * The wiki of the signed-in user's company, sent with its token.
 */
interface WikiApi {

    @GET("api/v3/wiki/{wikiId}")
    fun getWiki(@Path("wikiId") wikiId: Long): Single<WikiResponse>
}
