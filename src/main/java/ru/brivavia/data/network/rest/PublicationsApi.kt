/*
 * Declares the Retrofit calls behind the feed; each returns an RxJava Single or Completable that
 * sends its request only when subscribed. Most lists page with the next, previous and first cursor
 * strings, each left out of the query when null, while the topic and group lists take a page
 * number instead. Creating or editing a post of any kind answers with the resulting PostResponse,
 * while pins, likes, hides, deletes and moderation answer only with a BaseResponse. The older
 * api/v2 poll calls address options by index and send form fields.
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
import retrofit2.http.Url
import ru.brivavia.domain.network.requests.AddOptionRequest
import ru.brivavia.domain.network.requests.CreateAnnouncementRequest
import ru.brivavia.domain.network.requests.CreateCommentRequest
import ru.brivavia.domain.network.requests.CreateEventRequest
import ru.brivavia.domain.network.requests.CreateIdeaRequest
import ru.brivavia.domain.network.requests.CreatePollRequest
import ru.brivavia.domain.network.requests.CreatePublicationRequest
import ru.brivavia.domain.network.requests.CreateReactionRequest
import ru.brivavia.domain.network.requests.EditAnnouncementRequest
import ru.brivavia.domain.network.requests.EditEventRequest
import ru.brivavia.domain.network.requests.EditIdeaRequest
import ru.brivavia.domain.network.requests.EditPollRequest
import ru.brivavia.domain.network.requests.EditPublicationRequest
import ru.brivavia.domain.network.requests.UpdateVotedOptionsRequest
import ru.brivavia.domain.network.requests.complain.PostComplainRequest
import ru.brivavia.domain.network.response.BaseResponse
import ru.brivavia.domain.network.response.DataResponse
import ru.brivavia.domain.network.response.publications.HeadTag
import ru.brivavia.domain.network.response.publications.PagedComments
import ru.brivavia.domain.network.response.publications.PostResponse
import ru.brivavia.domain.network.response.publications.PostsResponse
import ru.brivavia.domain.network.response.publications.StoriesResponse
import ru.brivavia.domain.network.response.publications.VotingDetailsResponse
import ru.brivavia.domain.network.response.rewards.BadgeCreateBody
import ru.brivavia.domain.network.response.rewards.BadgeEditBody
import ru.brivavia.domain.network.response.rewards.Reward
import ru.brivavia.domain.network.response.rewards.RewardsResponse
import ru.brivavia.network.response.publications.ClearCommentResponse

/**
 * The feed: posts of every kind (api/v3/posts, created per kind, edited under the post),
 * comments, reactions, polls, stories, tags, group moderation and thanks badges. The calls that
 * take a [Url] follow a "load more" link that the server handed out.
 */
interface PublicationsApi {

    // Feeds

    @GET("api/v3/posts")
    fun getPublications(
        @Query("type") type: String?,
        @Query("filter") filter: String?,
        @Query("group_id") groupId: Long?,
        @Query("tag_id") tagId: Long?,
        @Query("tag_alias") tagAlias: String?,
        @Query("next") next: String?,
        @Query("previous") previous: String?,
        @Query("first") first: String?
    ): Single<PostsResponse>

    /**
     * The feedType argument goes out as the filter query value, the same key getPublications uses
     * for its filter.
     */
    @GET("api/v3/users/{userId}/posts")
    fun getUserPublications(
        @Path("userId") userId: Long,
        @Query("filter") feedType: String?,
        @Query("tag_alias") tagAlias: String?,
        @Query("next") next: String?,
        @Query("previous") previous: String?,
        @Query("first") first: String?
    ): Single<PostsResponse>

    /**
     * The term is required; the cursors work as in getPublications.
     */
    @GET("api/v3/posts/search")
    fun searchPosts(
        @Query("term") term: String,
        @Query("next") next: String?,
        @Query("previous") previous: String?,
        @Query("first") first: String?
    ): Single<PostsResponse>

    /** Makes [feedType] the user's default feed and answers with its first page. */
    @FormUrlEncoded
    @PUT("api/v3/posts/feed_type")
    fun updateFeedType(@Field("feed_type") feedType: String): Single<PostsResponse>

    /**
     * The loadMoreUrl replaces the relative path, and the page number is added to the query of
     * that URL.
     */
    @GET
    fun getGroupPublications(
        @Url loadMoreUrl: String,
        @Query("page") page: Int
    ): Single<PostsResponse>

    /**
     * The label is URL-encoded into the path segment; the page number selects the page.
     */
    @GET("api/v3/topics/{label}/posts")
    fun getPublicationsByTopicLabel(
        @Path("label") label: String,
        @Query("page") page: Int
    ): Single<PostsResponse>

    /**
     * Same shape as getGroupPublications: the given URL plus a page query value.
     */
    @GET
    fun getMorePublicationsByTopicLabel(
        @Url loadMoreUrl: String,
        @Query("page") page: Int
    ): Single<PostsResponse>

    /**
     * Pages by offset: skip and limit, each left out of the query when null.
     */
    @GET("api/v3/stories")
    fun getStories(
        @Query("skip") skip: Int?,
        @Query("limit") limit: Int?
    ): Single<StoriesResponse>

    /** The head tags (topics) under "data"; a null filter is not applied. */
    @GET("api/v3/tags/head")
    fun getHeadTags(
        @Query("name") name: String?,
        @Query("favorites") favorites: Boolean?,
        @Query("subscribed") subscribed: Boolean?,
        @Query("feed_tag") feedTag: Boolean?
    ): Single<DataResponse<List<HeadTag>>>

    // One post

    @GET("api/v3/posts/{postId}")
    fun getPublication(@Path("postId") postId: Long): Single<PostResponse>

    /** The post with its text as written, for editing. */
    @GET("api/v3/posts/{postId}/plain")
    fun getPublicationById(@Path("postId") postId: Long): Single<PostResponse>

    /**
     * The general create call on api/v3/posts; the announcement, event, idea, poll and badge posts
     * below are created on their own sub-paths.
     */
    @POST("api/v3/posts")
    fun createPublication(@Body request: CreatePublicationRequest): Single<PostResponse>

    /**
     * Sends the whole EditPublicationRequest by PUT and answers with the post as it stands
     * afterwards.
     */
    @PUT("api/v3/posts/{postId}")
    fun editPublication(
        @Path("postId") postId: Long,
        @Body request: EditPublicationRequest
    ): Single<PostResponse>

    /**
     * Answers with a BaseResponse rather than the deleted post.
     */
    @DELETE("api/v3/posts/{postId}")
    fun deletePublication(@Path("postId") postId: Long): Single<BaseResponse>

    /**
     * Creates an announcement; editAnnouncement changes it under the post's id.
     */
    @POST("api/v3/posts/announcements")
    fun createAnnouncement(@Body request: CreateAnnouncementRequest): Single<PostResponse>

    @PUT("api/v3/posts/{postId}/announcement")
    fun editAnnouncement(
        @Path("postId") postId: Long,
        @Body request: EditAnnouncementRequest
    ): Single<PostResponse>

    /**
     * Creates an event; editEvent changes it under the post's id.
     */
    @POST("api/v3/posts/events")
    fun createEvent(@Body request: CreateEventRequest): Single<PostResponse>

    @PUT("api/v3/posts/{postId}/event")
    fun editEvent(
        @Path("postId") postId: Long,
        @Body request: EditEventRequest
    ): Single<PostResponse>

    /**
     * Creates an idea; editIdea changes it under the post's id.
     */
    @POST("api/v3/posts/ideas")
    fun createIdea(@Body request: CreateIdeaRequest): Single<PostResponse>

    @PUT("api/v3/posts/{postId}/idea")
    fun editIdea(
        @Path("postId") postId: Long,
        @Body request: EditIdeaRequest
    ): Single<PostResponse>

    /**
     * Creates a poll from a CreatePollRequest; its options are then changed through addPollOption
     * and answerPollOptions.
     */
    @POST("api/v3/posts/polls")
    fun createPoll(@Body request: CreatePollRequest): Single<PostResponse>

    @PUT("api/v3/posts/{postId}/poll")
    fun editPoll(
        @Path("postId") postId: Long,
        @Body request: EditPollRequest
    ): Single<PostResponse>

    /**
     * Creates a thanks-badge post from a BadgeCreateBody; editBadgePublication takes a
     * BadgeEditBody.
     */
    @POST("api/v3/posts/badges")
    fun createBadgePublication(@Body request: BadgeCreateBody): Single<PostResponse>

    @PUT("api/v3/posts/{postId}/badge")
    fun editBadgePublication(
        @Path("postId") postId: Long,
        @Body request: BadgeEditBody
    ): Single<PostResponse>

    /**
     * Counts a view of the post; as a Completable it ignores any answer body.
     */
    @POST("api/v3/posts/{postId}/views")
    fun updateViewsCount(@Path("postId") postId: Long): Completable

    /**
     * Pin and unpin use the same path and differ only in the HTTP method.
     */
    @POST("api/v3/posts/{postId}/pin")
    fun pinPost(@Path("postId") postId: Long): Single<BaseResponse>

    @DELETE("api/v3/posts/{postId}/pin")
    fun unpinPost(@Path("postId") postId: Long): Single<BaseResponse>

    /**
     * The reaction type goes in the CreateReactionRequest body here.
     */
    @POST("api/v3/posts/{postId}/reactions")
    fun addLike(
        @Path("postId") postId: Long,
        @Body request: CreateReactionRequest
    ): Single<BaseResponse>

    /**
     * This DELETE has no body, so the reaction type travels as a query value instead.
     */
    @DELETE("api/v3/posts/{postId}/reactions")
    fun removeLike(
        @Path("postId") postId: Long,
        @Query("type") type: String
    ): Single<BaseResponse>

    /** Hides the post from the current user's feeds. */
    @POST("api/v3/posts/{postId}/ignore")
    fun ignorePublicationById(@Path("postId") postId: Long): Single<BaseResponse>

    /**
     * Counterpart of ignorePublicationById on the same path.
     */
    @DELETE("api/v3/posts/{postId}/ignore")
    fun cancelIgnorePublicationById(@Path("postId") postId: Long): Single<BaseResponse>

    /** Hides all posts of the user from the current user's feeds. */
    @POST("api/v3/users/{userId}/posts/ignore")
    fun ignoreAllUserPublications(@Path("userId") userId: Long): Single<BaseResponse>

    /**
     * Counterpart of ignoreAllUserPublications on the same path.
     */
    @DELETE("api/v3/users/{userId}/posts/ignore")
    fun cancelIgnoreAllUserPublications(@Path("userId") userId: Long): Single<BaseResponse>

    /**
     * The complaint goes in a PostComplainRequest body, with no post id in the path.
     */
    @POST("api/v3/complaints/posts")
    fun sendPostComplain(@Body request: PostComplainRequest): Single<BaseResponse>

    // Comments

    @GET("api/v3/posts/{postId}/comments")
    fun getComments(
        @Path("postId") postId: Long,
        @Query("next") next: String?,
        @Query("previous") previous: String?,
        @Query("first") first: String?
    ): Single<PagedComments>

    /**
     * Answers with the created comment itself rather than a page of comments.
     */
    @POST("api/v3/posts/{postId}/comments")
    fun sendPublicationComment(
        @Path("postId") postId: Long,
        @Body request: CreateCommentRequest
    ): Single<PagedComments.Comment>

    /**
     * The path needs both the post id and the comment id.
     */
    @DELETE("api/v3/posts/{postId}/comments/{commentId}")
    fun deleteComment(
        @Path("postId") postId: Long,
        @Path("commentId") commentId: Long
    ): Single<BaseResponse>

    /**
     * The reaction type is sent as a form field here, while addLike for posts sends a
     * CreateReactionRequest body.
     */
    @FormUrlEncoded
    @POST("api/v3/posts/{postId}/comments/{commentId}/reactions")
    fun addCommentLike(
        @Path("postId") postId: Long,
        @Path("commentId") commentId: Long,
        @Field("type") type: String
    ): Single<BaseResponse>

    /**
     * This DELETE has no body, so the type goes in the query.
     */
    @DELETE("api/v3/posts/{postId}/comments/{commentId}/reactions")
    fun removeCommentLike(
        @Path("postId") postId: Long,
        @Path("commentId") commentId: Long,
        @Query("type") type: String
    ): Single<BaseResponse>

    /**
     * Comments are edited under api/v3/comments with no post id, and the new text is sent as a
     * form field.
     */
    @FormUrlEncoded
    @PUT("api/v3/comments/{commentId}")
    fun editComment(
        @Path("commentId") commentId: Long,
        @Field("text") text: String
    ): Single<BaseResponse>

    /**
     * Uses the same plain suffix as getPublicationById and answers with a ClearCommentResponse.
     */
    @GET("api/v3/comments/{commentId}/plain")
    fun getClearComment(@Path("commentId") commentId: Long): Single<ClearCommentResponse>

    // Polls

    @POST("api/v3/posts/{postId}/poll/options")
    fun addPollOption(
        @Path("postId") postId: Long,
        @Body request: AddOptionRequest
    ): Single<PostResponse>

    /** Replaces the current user's votes with [UpdateVotedOptionsRequest]'s options. */
    @PUT("api/v3/posts/{postId}/poll/votes")
    fun answerPollOptions(
        @Path("postId") postId: Long,
        @Body request: UpdateVotedOptionsRequest
    ): Single<PostResponse>

    /**
     * The option id is an Int here, while post ids are Long; the cursors page the list of voters.
     */
    @GET("api/v3/posts/{postId}/poll/options/{optionId}/voters")
    fun getVotedUserDetails(
        @Path("postId") postId: Long,
        @Path("optionId") optionId: Int,
        @Query("next") next: String?,
        @Query("previous") previous: String?,
        @Query("first") first: String?
    ): Single<VotingDetailsResponse>

    /** Polls of the older kind, whose options are addressed by their index. */
    @FormUrlEncoded
    @POST("api/v2/polls/{postId}/options")
    fun addOldOption(
        @Path("postId") postId: Long,
        @Field("option") option: String
    ): Single<BaseResponse>

    /**
     * The option index is sent as a form field.
     */
    @FormUrlEncoded
    @POST("api/v2/polls/{postId}/votes")
    fun addVote(
        @Path("postId") postId: Long,
        @Field("option_index") optionIndex: Int
    ): Single<BaseResponse>

    /**
     * This DELETE has no body, so the option index travels as a query value.
     */
    @DELETE("api/v2/polls/{postId}/votes")
    fun removeVote(
        @Path("postId") postId: Long,
        @Query("option_index") optionIndex: Int
    ): Single<BaseResponse>

    // Group moderation

    @GET("api/v3/groups/{groupId}/posts/moderation")
    fun getGroupModeratePublications(@Path("groupId") groupId: Long): Single<PostsResponse>

    /**
     * The entry is named only by checkId; the path carries no group id and no post id.
     */
    @POST("api/v3/groups/posts/moderation/{checkId}/accept")
    fun acceptGroupPublication(@Path("checkId") checkId: Long): Single<BaseResponse>

    /**
     * Counterpart of acceptGroupPublication, using the same checkId.
     */
    @POST("api/v3/groups/posts/moderation/{checkId}/reject")
    fun rejectGroupPublication(@Path("checkId") checkId: Long): Single<BaseResponse>

    // Media

    /** The stream of the video at [videoUrl] (a link of an attached video) in [quality]. */
    @GET
    fun getVideoUrl(
        @Url videoUrl: String,
        @Query("quality") quality: Int
    ): Single<ru.brivavia.domain.network.response.files.VideoUrlResponse>

    // Thanks badges

    @GET("api/v3/rewards/{rewardId}")
    fun getRewardById(@Path("rewardId") id: Long): Single<Reward>

    /**
     * availableForSending is not nullable, so it is always sent; the cursors work as in the other
     * lists.
     */
    @GET("api/v3/rewards")
    fun getRewardsForSend(
        @Query("available_for_sending") availableForSending: Boolean,
        @Query("next") next: String?,
        @Query("previous") previous: String?,
        @Query("first") first: String?
    ): Single<RewardsResponse>
}
