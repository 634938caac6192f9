package ru.brivavia.data.network.rest

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import ru.brivavia.domain.network.requests.ModifyGroupRequest
import ru.brivavia.domain.network.response.group.GroupJoinsResponse
import ru.brivavia.domain.network.response.group.GroupResponse
import ru.brivavia.network.response.group.GroupsResponse

/**
 * Groups of the signed-in user's company, sent with its token: the lists, one group, joining and
 * leaving, join requests of closed groups, participants and admins. Paged lists take the cursors
 * of [GroupsResponse.paging]; the calls that change a group answer it as it stands afterwards.
 */
interface GroupsApi {

    /**
     * The groups of [userId] (all groups when null). [postType] and [isPostPublishAllowed] keep
     * only the groups where the signed-in user may publish that kind of post.
     */
    @GET("api/v3/groups")
    fun getGroups(
        @Query("user_id") userId: Long?,
        @Query("post_type") postType: String?,
        @Query("is_post_publish_allowed") isPostPublishAllowed: Boolean?,
        @Query("next") next: String?,
        @Query("previous") previous: String?,
        @Query("first") first: String?
    ): Single<GroupsResponse>

    @POST("api/v3/groups")
    fun createGroup(@Body request: ModifyGroupRequest): Single<GroupResponse>

    @GET("api/v3/groups/{groupId}")
    fun getGroup(@Path("groupId") groupId: Long): Single<GroupResponse>

    @PUT("api/v3/groups/{groupId}")
    fun editGroup(
        @Path("groupId") groupId: Long,
        @Body request: ModifyGroupRequest
    ): Single<GroupResponse>

    @POST("api/v3/groups/{groupId}/join")
    fun joinGroup(@Path("groupId") groupId: Long): Single<GroupResponse>

    @POST("api/v3/groups/{groupId}/leave")
    fun leaveGroup(@Path("groupId") groupId: Long): Single<GroupResponse>

    /** Asks the admins of a closed group to let the signed-in user in. */
    @POST("api/v3/groups/{groupId}/join_requests")
    fun joinWithRequest(@Path("groupId") groupId: Long): Completable

    @GET("api/v3/groups/{groupId}/join_requests")
    fun getJoinRequests(
        @Path("groupId") groupId: Long,
        @Query("next") next: String?,
        @Query("previous") previous: String?,
        @Query("first") first: String?
    ): Single<GroupJoinsResponse>

    /** Lets the user [userId] who asked into the group. */
    @POST("api/v3/groups/{groupId}/join_requests/{userId}/accept")
    fun acceptJoinRequest(
        @Path("groupId") groupId: Long,
        @Path("userId") userId: Long
    ): Completable

    @POST("api/v3/groups/{groupId}/join_requests/{userId}/decline")
    fun declineJoinRequest(
        @Path("groupId") groupId: Long,
        @Path("userId") userId: Long
    ): Completable

    /** Each id becomes its own users_ids parameter. */
    @POST("api/v3/groups/{groupId}/participants")
    fun addParticipants(
        @Path("groupId") groupId: Long,
        @Query("users_ids") users: List<Long>
    ): Single<GroupResponse>

    @DELETE("api/v3/groups/{groupId}/participants/{userId}")
    fun removeParticipant(
        @Path("groupId") groupId: Long,
        @Path("userId") userId: Long
    ): Completable

    @POST("api/v3/groups/{groupId}/admins/{userId}")
    fun addToAdmins(
        @Path("groupId") groupId: Long,
        @Path("userId") userId: Long
    ): Single<GroupResponse>

    @DELETE("api/v3/groups/{groupId}/admins/{userId}")
    fun removeFromAdmins(
        @Path("groupId") groupId: Long,
        @Path("userId") userId: Long
    ): Single<GroupResponse>
}
