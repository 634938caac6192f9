package ru.brivavia.data.network.rest

import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import ru.brivavia.domain.events.Event
import ru.brivavia.domain.network.response.publications.PostResponse
import ru.brivavia.events.YearEvents

/**
 * Events of the signed-in user's company, sent with its token. An event is a post of the feed.
 */
interface EventsApi {

    /**
     * Sets the signed-in user's answer to the event [eventId] ("Attending", "MaybeAttending" or
     * "NotAttending"); answers the event post as it stands afterwards.
     */
    @FormUrlEncoded
    @PUT("api/v3/events/{eventId}/attendance")
    fun attendEvent(
        @Path("eventId") eventId: Long,
        @Field("status") status: String
    ): Single<PostResponse>

    /** The signed-in user's own events. */
    @GET("api/v3/events/my")
    fun getMyEvents(): Single<ArrayList<Event>>

    /** The events of [list] ("invited", "near" or "past") by year and month. */
    @GET("api/v3/events/{list}")
    fun getEvents(@Path("list") list: String): Single<ArrayList<YearEvents>>
}
