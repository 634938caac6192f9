/*
 * Declares the Retrofit calls for users; each returns an RxJava Single or Completable that sends
 * its request only when subscribed. Most calls name the user by a Long id in the path, while the
 * photolayer and phone calls use the me segment and take no id. Each profile section (hobby,
 * languages, universities, jobs, contacts) has its own PUT with its own request body, and the
 * lists leave any null cursor out of the query.
 */
package ru.brivavia.data.network.rest

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import ru.brivavia.domain.network.requests.SetPhotolayerRequest
import ru.brivavia.domain.network.requests.UpdateHobbyRequest
import ru.brivavia.domain.network.requests.UpdateLanguageRequest
import ru.brivavia.domain.network.requests.UpdatePresenceStatusRequest
import ru.brivavia.domain.network.requests.UpdateUniversitiesRequest
import ru.brivavia.domain.network.requests.UpdateWorkRequest
import ru.brivavia.domain.network.requests.complain.UserComplainRequest
import ru.brivavia.domain.network.response.BaseResponse
import ru.brivavia.domain.network.response.DataResponse
import ru.brivavia.domain.network.response.ListGroupUsersResponse
import ru.brivavia.domain.network.response.ListUsersResponse
import ru.brivavia.domain.network.response.PhotolayersResponse
import ru.brivavia.domain.network.response.user.UpdateUserProfileRequest
import ru.brivavia.domain.network.response.user.UserProfileResponse
import ru.brivavia.domain.network.response.user.UserStatisticsResponse
import ru.brivavia.domain.network.response.user.UserWrapperResponse
import ru.brivavia.domain.users.AttachedFile
import ru.brivavia.domain.users.UserBadges
import ru.brivavia.domain.users.UserContacts
import ru.brivavia.domain.users.UserNewStack

/**
 * Users: profiles and their parts, following, lists and searches, the current user's settings
 * ("me" stands for the signed-in user). Paged lists take the cursors of [ListUsersResponse.paging].
 */
interface UserApi {

    /**
     * Answers with the UserNewStack at api/v3/users/{userId}.
     */
    @GET("api/v3/users/{userId}")
    fun getUser(@Path("userId") userId: Long): Single<UserNewStack>

    /**
     * Requests the same path and answer type as getUser.
     */
    @GET("api/v3/users/{userId}")
    fun getUserById(@Path("userId") userId: Long): Single<UserNewStack>

    /**
     * Fetches the profile of whichever userId is passed, as a UserProfileResponse.
     */
    @GET("api/v3/users/{userId}/profile")
    fun getMyUserProfile(@Path("userId") userId: Long): Single<UserProfileResponse>

    /**
     * Sends the UpdateUserProfileRequest body by PUT and answers with the updated user.
     */
    @PUT("api/v3/users/{userId}")
    fun updateMyUser(
        @Path("userId") userId: Long,
        @Body request: UpdateUserProfileRequest
    ): Single<UserNewStack>

    @GET("api/v3/users/{userId}/statistics")
    fun getStatsById(@Path("userId") userId: Long): Single<UserStatisticsResponse>

    /**
     * The status goes in an UpdatePresenceStatusRequest body under the user's path.
     */
    @PUT("api/v3/users/{userId}/presence_status")
    fun updatePresenceStatus(
        @Path("userId") userId: Long,
        @Body request: UpdatePresenceStatusRequest
    ): Single<BaseResponse>

    /**
     * The complaint goes in a UserComplainRequest body, with no user id in the path.
     */
    @POST("api/v3/complaints/users")
    fun sendUserComplain(@Body request: UserComplainRequest): Single<BaseResponse>

    /** The link of the user's CV under "data". */
    @GET("api/v3/users/{userId}/cv")
    fun downloadCV(@Path("userId") userId: Long): Single<DataResponse<String>>

    /**
     * Follow and unfollow use the same path and differ only in the HTTP method; both report only
     * success or error.
     */
    @POST("api/v3/users/{userId}/follow")
    fun followUser(@Path("userId") userId: Long): Completable

    @DELETE("api/v3/users/{userId}/follow")
    fun unFollowUser(@Path("userId") userId: Long): Completable

    /**
     * One of four profile-section PUTs (hobby, languages, universities, jobs); each sends only its
     * own section's request body.
     */
    @PUT("api/v3/users/{userId}/profile/hobby")
    fun updateHobby(
        @Path("userId") userId: Long,
        @Body request: UpdateHobbyRequest
    ): Single<BaseResponse>

    @PUT("api/v3/users/{userId}/profile/languages")
    fun updateLanguages(
        @Path("userId") userId: Long,
        @Body request: UpdateLanguageRequest
    ): Single<BaseResponse>

    @PUT("api/v3/users/{userId}/profile/universities")
    fun updateEducations(
        @Path("userId") userId: Long,
        @Body request: UpdateUniversitiesRequest
    ): Single<BaseResponse>

    @PUT("api/v3/users/{userId}/profile/jobs")
    fun updateWorks(
        @Path("userId") userId: Long,
        @Body request: UpdateWorkRequest
    ): Single<BaseResponse>

    /**
     * Read side of saveSocialAccounts on the same path.
     */
    @GET("api/v3/users/{userId}/contacts")
    fun getUserContacts(@Path("userId") userId: Long): Single<UserContacts>

    /**
     * Sends a whole UserContacts object and answers with the contacts as saved.
     */
    @PUT("api/v3/users/{userId}/contacts")
    fun saveSocialAccounts(
        @Path("userId") userId: Long,
        @Body contacts: UserContacts
    ): Single<UserContacts>

    /**
     * Answers with a UserBadges object for the given user.
     */
    @GET("api/v3/users/{userId}/badges")
    fun getUserBadges(@Path("userId") userId: Long): Single<UserBadges>

    /**
     * isActive and status are required query values; the cursors work as in the other lists.
     */
    @GET("api/v3/users")
    fun getAllUsers(
        @Query("is_active") isActive: Boolean,
        @Query("status") status: String,
        @Query("next") next: String?,
        @Query("previous") previous: String?,
        @Query("first") first: String?
    ): Single<ListUsersResponse>

    /**
     * Two overloads share this path: this one requires a term and takes all three cursors.
     */
    @GET("api/v3/users/search")
    fun searchUsers(
        @Query("term") term: String,
        @Query("next") next: String?,
        @Query("previous") previous: String?,
        @Query("first") first: String?
    ): Single<ListUsersResponse>

    /**
     * This overload takes only the next cursor, and its term may be null, in which case it is left
     * out of the query.
     */
    @GET("api/v3/users/search")
    fun searchUsers(
        @Query("term") term: String?,
        @Query("next") next: String?
    ): Single<ListUsersResponse>

    /** The users whose birthday is on [day] of [month] (1-12). */
    @GET("api/v3/users/birthdays")
    fun getUserBirthdays(
        @Query("month") month: Int,
        @Query("day") day: Int
    ): Single<ListUsersResponse>

    /**
     * Answers with ListGroupUsersResponse, a different type from the ListUsersResponse of the
     * other user lists.
     */
    @GET("api/v3/groups/{groupId}/participants")
    fun getGroupParticipants(
        @Path("groupId") groupId: Long,
        @Query("next") next: String?,
        @Query("previous") previous: String?,
        @Query("first") first: String?
    ): Single<ListGroupUsersResponse>

    /**
     * The users that userId follows, paged by cursors.
     */
    @GET("api/v3/users/{userId}/following")
    fun getFollowing(
        @Path("userId") userId: Long,
        @Query("next") next: String?,
        @Query("previous") previous: String?,
        @Query("first") first: String?
    ): Single<ListUsersResponse>

    /**
     * The parameters come in the order first, next, previous, unlike the other paged calls, so
     * positional arguments must follow that order.
     */
    @GET("api/v3/users/{userId}/followers")
    fun getFollowers(
        @Path("userId") userId: Long,
        @Query("first") first: String?,
        @Query("next") next: String?,
        @Query("previous") previous: String?
    ): Single<ListUsersResponse>

    /**
     * Takes no parameters and no cursors.
     */
    @GET("api/v3/users/messenger_installed")
    fun getUsersInstalledMessenger(): Single<ListUsersResponse>

    /**
     * Lists the choices that setPhotolayer can apply; both calls use the me segment.
     */
    @GET("api/v3/users/me/photolayers")
    fun getAvailablePhotolayers(): Single<PhotolayersResponse>

    @PUT("api/v3/users/me/photolayer")
    fun setPhotolayer(@Body request: SetPhotolayerRequest): Single<BaseResponse>

    /**
     * Sends phone_number as a form field and answers with a UserWrapperResponse.
     */
    @FormUrlEncoded
    @PUT("api/v3/users/me/phone_number")
    fun updateMyPhone(@Field("phone_number") phone: String): Single<UserWrapperResponse>

    /**
     * Uses the same phone_number field but on the contacts path, and answers with a BaseResponse
     * instead.
     */
    @FormUrlEncoded
    @PUT("api/v3/users/me/contacts/mobile_phone")
    fun editPhoneNumber(@Field("phone_number") phone: String): Single<BaseResponse>

    /** Makes the uploaded file [avatarId] the user's picture. */
    @FormUrlEncoded
    @PUT("api/v3/users/{userId}/avatar")
    fun updateMyUserAvatar(
        @Path("userId") userId: Long,
        @Field("file_id") avatarId: Long
    ): Single<AttachedFile>

    /**
     * Removes the picture set through updateMyUserAvatar; it reports only success or error.
     */
    @DELETE("api/v3/users/{userId}/avatar")
    fun deleteMyUserAvatar(@Path("userId") userId: Long): Completable
}
