/*
 * Declares the Retrofit endpoints for creating, listing, fetching, joining, leaving, inviting to
 * and searching groups, each returning an RxJava Single with one parsed response. Every method
 * carries the fixed CUSTOM_TOKEN_KEY header and sends its arguments as query or path parameters,
 * never as a body.
 */
package ru.brivavia.data.network.services

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.brivavia.network.response.BaseResponse
import ru.brivavia.network.response.group.AddedParticipantsResponse
import ru.brivavia.domain.network.response.group.GroupResponse
import ru.brivavia.network.response.group.GroupsResponse
import ru.brivavia.network.response.group.InvitationProgressResponse

interface GroupsService {
    /**
     * Uses GET, so title, description and group_type are URL-encoded into the query string.
     */
    @GET("api/v3/groups/create")
    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")
    fun create(
        @Query("title") title: String,
        @Query("description") description: String,
        @Query("group_type") groupType: String
    ): Single<GroupResponse>

    /**
     * A null page leaves the page parameter out of the request.
     */
    @GET("api/v2/groups/all")
    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")
    fun getAllGroups(
        @Query("page") page: Int?
    ): Single<GroupsResponse>

    /**
     * groupId fills the {id} segment; for example, 42 gives api/v2/groups/by_id/42.
     */
    @GET("api/v2/groups/by_id/{id}")
    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")
    fun getGroup(
        @Path("id") groupId: Long
    ): Single<GroupResponse>

    @GET("api/v2/groups/by_user/{userId}")
    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")
    fun getGroupsForUser(
        @Path("userId") userId: Long,
        @Query("page") page: Int?
    ): Single<GroupsResponse>

    @POST("api/v2/groups/join")
    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")
    fun join(
        @Query("id") groupId: Long
    ): Single<BaseResponse>

    @POST("api/v2/groups/leave")
    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")
    fun leave(
        @Query("id") groupId: Long
    ): Single<BaseResponse>

    /**
     * Retrofit repeats users_ids once per element, so ids [3, 7] become users_ids=3&users_ids=7,
     * and an empty list adds no such parameter.
     */
    @POST("api/v2/groups/add_users")
    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")
    fun addParticipants(
        @Query("group_id") groupId: Long,
        @Query("users_ids") participantsIds: List<Long>
    ): Single<AddedParticipantsResponse>

    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")

    @GET("api/v3/groups/invite_progress")
    fun getInviteProgress(
        @Query("alias") alias: String
    ): Single<InvitationProgressResponse>

    /**
     * include is sent as the text true or false.
     */
    @GET("api/v2/groups/autocomplete")
    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")
    fun autocomplete(
        @Query("search_text") pattern: String,
        @Query("include_all_closed_groups") include: Boolean
    ): Single<GroupsResponse>
}
