/*
 * Implements PublicationsNetworkGateway by sending every call through one shared
 * PublicationsService, wrapping each service call in RestApi.prepareRequest and subscribing it on
 * the io scheduler from RxSchedulers. Read methods convert responses into domain models
 * (PostsData, Post, Post.Comments). Create methods emit the new publication's id. Actions whose
 * reply body is not needed are returned as a Completable that only completes or fails. Paged feeds
 * come in pairs: one method loads the first page and a second takes a load-more URL for later
 * pages.
 */
package ru.brivavia.data.publications

import io.reactivex.Completable
import io.reactivex.Single
import ru.brivavia.data.RxSchedulers
import ru.brivavia.data.network.RestApi
import ru.brivavia.data.network.services.PublicationsService
import ru.brivavia.network.requests.CreateAnnouncementRequest
import ru.brivavia.network.requests.CreateBadgePublicationRequest
import ru.brivavia.network.requests.CreateCommentRequest
import ru.brivavia.network.requests.CreateEventRequest
import ru.brivavia.network.requests.CreateIdeaRequest
import ru.brivavia.network.requests.CreatePollRequest
import ru.brivavia.network.requests.CreatePublicationRequest
import ru.brivavia.network.requests.CreateRepostPublicationRequest
import ru.brivavia.network.requests.EditPublicationRequest
import ru.brivavia.network.response.publications.AnnouncementResponse
import ru.brivavia.network.response.publications.ClearCommentResponse
import ru.brivavia.network.response.publications.PostByIdResponse
import ru.brivavia.network.response.publications.PostIdResponse
import ru.brivavia.network.response.publications.PostResponse
import ru.brivavia.network.response.publications.PostsResponse
import ru.brivavia.domain.publications.Post
import ru.brivavia.domain.publications.PostsData
import ru.brivavia.publications.PublicationsNetworkGateway

/**
 * The only dependency is the scheduler holder; every method below applies its io scheduler with
 * subscribeOn, so subscribing to a returned stream moves the subscription, and the request work it
 * starts, off the caller's thread.
 */
class PublicationsNetworkApi(
    private val rxSchedulers: RxSchedulers,
) : PublicationsNetworkGateway {

    /**
     * Created once per instance and shared by every method, so all endpoints in this class go
     * through this single service object.
     */
    private val publicationsService = RestApi.createService(PublicationsService::class.java)

    override fun deleteComment(commentId: Long): Completable {
        // Completable.fromSingle subscribes to the wrapped Single, drops its success value and
        // forwards only completion or the error; every Completable-returning method in this class
        // uses the same wrapping.
        return Completable.fromSingle(
            RestApi.prepareRequest(publicationsService.deleteComment(commentId))
                .subscribeOn(rxSchedulers.io)
        )
    }

    /**
     * The new text goes to the service as a plain argument next to the id, not inside a request
     * object as with sendPublicationComment.
     */
    override fun editComment(commentId: Long, text: String): Completable {
        return Completable.fromSingle(
            RestApi.prepareRequest(publicationsService.editComment(commentId, text))
                .subscribeOn(rxSchedulers.io)
        )
    }

    /**
     * Only the comment field of ClearCommentResponse is kept; if the request fails, the error
     * reaches the subscriber and map is never called.
     */
    override fun getClearComment(commentId: Long): Single<String> {
        return RestApi.prepareRequest(publicationsService.getClearComment(commentId))
            .subscribeOn(rxSchedulers.io)
            .map(ClearCommentResponse::comment)
    }

    override fun sendPublicationComment(
        postId: Long,
        text: String,
        attachmentPaths: List<String>?
    ): Completable {
        // The default separator is ", ", so listOf("a.jpg", "b.jpg") becomes "a.jpg, b.jpg" and an
        // empty list becomes "". A null list stays null, and the request carries no attachments.
        val attachments = attachmentPaths?.joinToString()
        // The joined string, or null, is placed in CreateCommentRequest together with the post id
        // and text; the reply body is discarded by the Completable wrapper.
        return Completable.fromSingle(
            RestApi.prepareRequest(
                publicationsService.sendPublicationComment(
                    CreateCommentRequest(
                        postId,
                        text,
                        attachments
                    )
                )
            )
                .subscribeOn(rxSchedulers.io)
        )
    }

    override fun addCommentLike(commentId: Long): Completable {
        return Completable.fromSingle(
            RestApi.prepareRequest(publicationsService.addCommentLike(commentId))
                .subscribeOn(rxSchedulers.io)
        )
    }

    override fun removeCommentLike(commentId: Long): Completable {
        return Completable.fromSingle(
            RestApi.prepareRequest(publicationsService.removeCommentLike(commentId))
                .subscribeOn(rxSchedulers.io)
        )
    }

    /**
     * A vote is identified by the post id together with the position of the chosen option, the
     * same pair that removeVote takes.
     */
    override fun addVote(postId: Long, optionIndex: Int): Completable {
        return Completable.fromSingle(
            RestApi.prepareRequest(publicationsService.addVote(postId, optionIndex))
                .subscribeOn(rxSchedulers.io)
        )
    }

    /**
     * The feed type string is passed to the service unchanged, with no check against a fixed set
     * of values here.
     */
    override fun updateFeedType(feedType: String): Completable {
        return Completable.fromSingle(
            RestApi.prepareRequest(publicationsService.updateFeedType(feedType))
                .subscribeOn(rxSchedulers.io)
        )
    }

    override fun removeVote(postId: Long, optionIndex: Int): Completable {
        return Completable.fromSingle(
            RestApi.prepareRequest(publicationsService.removeVote(postId, optionIndex))
                .subscribeOn(rxSchedulers.io)
        )
    }

    /**
     * The first page for a user is requested with false as the service's second argument. Because
     * map comes before subscribeOn here and after it in other methods, note that subscribeOn only
     * decides where subscription happens; map runs on whichever thread emits the response in both
     * orders.
     */
    override fun getUserPublications(userId: Long): Single<PostsData> {
        return RestApi.prepareRequest(publicationsService.getUserPublications(userId, false))
            .map { it.toModel() }
            .subscribeOn(rxSchedulers.io)
    }

    /**
     * Later pages are selected only by the URL string; no user id is passed with it.
     */
    override fun getUserPublications(loadMoreUrl: String): Single<PostsData> {
        return RestApi.prepareRequest(publicationsService.getUserPublications(loadMoreUrl))
            .map { it.toModel() }
            .subscribeOn(rxSchedulers.io)
    }

    override fun getGroupPublications(groupId: Long): Single<PostsData> {
        return RestApi.prepareRequest(publicationsService.getGroupPublications(groupId))
            .map { it.toModel() }
            .subscribeOn(rxSchedulers.io)
    }

    /**
     * Both group methods call the service's getGroupPublications, and Kotlin picks the overload
     * from the argument type: a Long id for the first page and a String URL for later pages.
     */
    override fun getMoreGroupPublications(loadMoreUrl: String): Single<PostsData> {
        return RestApi.prepareRequest(publicationsService.getGroupPublications(loadMoreUrl))
            .map { it.toModel() }
            .subscribeOn(rxSchedulers.io)
    }

    /**
     * PostsResponse::toModel is a method reference that does the same as the it.toModel() lambdas
     * above.
     */
    override fun getAllPublications(): Single<PostsData> {
        return RestApi.prepareRequest(publicationsService.getAllPublications())
            .map(PostsResponse::toModel)
            .subscribeOn(rxSchedulers.io)
    }

    /**
     * The URL is sent to a separate service method, getMoreAllPublications, rather than to an
     * overload of getAllPublications.
     */
    override fun getAllPublications(loadMoreUrl: String): Single<PostsData> {
        return RestApi.prepareRequest(publicationsService.getMoreAllPublications(loadMoreUrl))
            .map(PostsResponse::toModel)
            .subscribeOn(rxSchedulers.io)
    }

    /**
     * The label is passed as given; an empty label is still sent as a request.
     */
    override fun getPublicationsByTopicLabel(label: String): Single<PostsData> {
        return RestApi.prepareRequest(publicationsService.getPublicationsByTopicLabel(label))
            .map(PostsResponse::toModel)
            .subscribeOn(rxSchedulers.io)
    }

    override fun getMorePublicationsByTopicLabel(loadMoreUrl: String): Single<PostsData> {
        return RestApi.prepareRequest(publicationsService.getMorePublicationsByTopicLabel(loadMoreUrl))
            .map(PostsResponse::toModel)
            .subscribeOn(rxSchedulers.io)
    }

    override fun getMyFollowingPublications(): Single<PostsData> {
        return RestApi.prepareRequest(publicationsService.getMyFollowingPublications())
            .map(PostsResponse::toModel)
            .subscribeOn(rxSchedulers.io)
    }

    override fun getMyFollowingPublications(loadMoreUrl: String): Single<PostsData> {
        return RestApi.prepareRequest(publicationsService.getMoreMyFollowingPublications(loadMoreUrl))
            .map(PostsResponse::toModel)
            .subscribeOn(rxSchedulers.io)
    }

    /**
     * Deletion reports only success or failure, with no id or model returned.
     */
    override fun deletePublication(postId: Long): Completable {
        return Completable.fromSingle(
            RestApi.prepareRequest(publicationsService.deletePublication(postId))
                .subscribeOn(rxSchedulers.io)
        )
    }

    /**
     * Goes to the service method addlike, whose name is written in lower case.
     */
    override fun addPostLike(postId: Long): Completable {
        return Completable.fromSingle(
            RestApi.prepareRequest(publicationsService.addlike(postId))
                .subscribeOn(rxSchedulers.io)
        )
    }

    override fun removePostLike(postId: Long): Completable {
        return Completable.fromSingle(
            RestApi.prepareRequest(publicationsService.removelike(postId))
                .subscribeOn(rxSchedulers.io)
        )
    }

    /**
     * A null commentsMode is passed to the service as null and not replaced by a default here.
     */
    override fun getPublication(postId: Long, commentsMode: String?): Single<Post> {
        return RestApi.prepareRequest(publicationsService.getPublication(postId, commentsMode))
            .map(PostByIdResponse::toModel)
            .subscribeOn(rxSchedulers.io)
    }

    /**
     * Maps only a comments block, not a whole post, so callers merge the result into a post they
     * already hold.
     */
    override fun getMoreComments(loadMoreUrl: String): Single<Post.Comments> {
        return RestApi.prepareRequest(publicationsService.getMoreComments(loadMoreUrl))
            .map(PostResponse.MoreCommentsStatusResponse::toModel)
            .subscribeOn(rxSchedulers.io)
    }

    /**
     * The optional group id is passed as is, so null is forwarded to the request unchanged.
     */
    override fun createPublication(
        groupId: Long?,
        text: String,
        attachmentIds: List<String>?,
    ): Single<Long> {
        // As in sendPublicationComment, a null list stays null, while an empty list becomes "".
        val ids = attachmentIds?.joinToString()
        return RestApi.prepareRequest(
            publicationsService.createPublication(
                CreatePublicationRequest(
                    groupId,
                    text,
                    ids
                )
            )
        )
            .map(PostIdResponse::publicationId)
            .subscribeOn(rxSchedulers.io)
    }

    /**
     * Unlike createPublication, the attachment ids are passed to CreateEventRequest as a list
     * without joining, and the duration is a Long passed unchanged.
     */
    override fun createEvent(
        title: String,
        text: String,
        place: String,
        date: String,
        duration: Long,
        groupId: Long?,
        attachmentIds: List<String>?,
    ): Single<Long> {
        return RestApi.prepareRequest(
            publicationsService.createEvent(
                CreateEventRequest(
                    title,
                    text,
                    place,
                    date,
                    duration,
                    groupId,
                    attachmentIds,
                )
            )
        )
            .map(PostIdResponse::publicationId)
            .subscribeOn(rxSchedulers.io)
    }

    override fun createIdea(
        title: String,
        problem: String,
        solution: String,
        results: String,
        groupId: Long?,
        fileIds: List<String>?
    ): Single<Long> {
        // fileIds is passed as a list, and the idea's four text parts go into CreateIdeaRequest in
        // the same order as the parameters.
        return RestApi.prepareRequest(
            publicationsService.createIdea(
                CreateIdeaRequest(
                    title,
                    problem,
                    solution,
                    results,
                    groupId,
                    fileIds,
                ),
            )
        )
            .map(PostIdResponse::publicationId)
            .subscribeOn(rxSchedulers.io)
    }

    override fun createPoll(
        text: String,
        questionOptions: List<String>,
        groupId: Long?,
        allowUserAddOption: Boolean?,
        fileIds: List<String>?
    ): Single<Long> {
        // The options are joined in list order, so listOf("Yes", "No", "Maybe") is sent as "Yes,
        // No, Maybe", while fileIds stays a list.
        return RestApi.prepareRequest(
            publicationsService.createPoll(
                CreatePollRequest(
                    text,
                    questionOptions.joinToString(),
                    groupId,
                    allowUserAddOption,
                    fileIds
                )
            )
        )
            .map(PostIdResponse::publicationId)
            .subscribeOn(rxSchedulers.io)
    }

    /**
     * Same mapping as getPublication; only the service endpoint differs.
     */
    override fun getPublicationWithPlainText(postId: Long, commentsMode: String?): Single<Post> {
        return RestApi.prepareRequest(
            publicationsService.getPublicationWithPlainText(
                postId,
                commentsMode
            )
        )
            .map(PostByIdResponse::toModel)
            .subscribeOn(rxSchedulers.io)
    }

    /**
     * The reply is turned into a full Post, so the caller receives the edited publication rather
     * than just a success signal.
     */
    override fun editPublication(postId: Long, text: String): Single<Post> {
        return RestApi.prepareRequest(
            publicationsService.editPublication(
                EditPublicationRequest(postId, text)
            )
        )
            .map(PostByIdResponse::toModel)
            .subscribeOn(rxSchedulers.io)
    }

    /**
     * Uses the same EditPublicationRequest type as editPublication, but with a third argument
     * carrying the title.
     */
    override fun editAnnouncement(postId: Long, text: String, title: String): Single<Post> {
        return RestApi.prepareRequest(
            publicationsService.editAnnouncement(
                EditPublicationRequest(
                    postId,
                    text,
                    title,
                ),
            )
        )
            .map(PostByIdResponse::toModel)
            .subscribeOn(rxSchedulers.io)
    }

    override fun createBadgePublication(
        badgeId: Long,
        text: String,
        assignToUserIds: List<String>,
    ): Completable {
        // The list is not nullable, so an empty list of user ids is sent as "" rather than null.
        val users = assignToUserIds.joinToString()
        return Completable.fromSingle(
            RestApi.prepareRequest(
                publicationsService.createBadgePublication(
                    CreateBadgePublicationRequest(
                        badgeId,
                        text,
                        users,
                    )
                )
            )
                .subscribeOn(rxSchedulers.io)
        )
    }

    override fun createRepostPublication(
        text: String,
        sharedPostId: Long,
        groupId: Long,
        assignToUserIds: List<String>?,
    ): Completable {
        val users = assignToUserIds?.joinToString()
        // The share target is always the fixed string "Group", which is why groupId is required
        // here and not nullable as in the other create methods.
        return Completable.fromSingle(
            RestApi.prepareRequest(
                publicationsService.createRepostPublication(
                    CreateRepostPublicationRequest(
                        text = text,
                        shareTo = "Group",
                        groupId = groupId,
                        sharedPostId = sharedPostId,
                        assignToUserIds = users
                    )
                )
            )
                .subscribeOn(rxSchedulers.io)
        )
    }

    override fun createAnnouncement(
        groupId: Long?,
        title: String,
        text: String,
        attachIds: List<String>,
        previewImage: String
    ): Single<Long> {
        // Unlike the other create methods, the id comes from AnnouncementResponse.id rather than
        // PostIdResponse.publicationId, and attachIds is passed as a list.
        return RestApi.prepareRequest(
            publicationsService.createAnnouncement(
                CreateAnnouncementRequest(
                    groupId,
                    title,
                    text,
                    attachIds,
                    previewImage
                )
            )
        )
            .map(AnnouncementResponse::id)
            .subscribeOn(rxSchedulers.io)
    }

    override fun getRecommended(): Single<PostsData> {
        return RestApi.prepareRequest(publicationsService.getRecommended())
            .map(PostsResponse::toModel)
            .subscribeOn(rxSchedulers.io)
    }

    /**
     * Takes the next-page URL as given and converts the reply the same way as getRecommended.
     */
    override fun getMoreRecommended(loadMoreUrl: String): Single<PostsData> {
        return RestApi.prepareRequest(publicationsService.getMoreRecommended(loadMoreUrl))
            .map(PostsResponse::toModel)
            .subscribeOn(rxSchedulers.io)
    }

    override fun loadNews(): Single<PostsData> {
        // News is fetched from the service's loadAnnouncements endpoint and converted like every
        // other feed page.
        return RestApi.prepareRequest(publicationsService.loadAnnouncements())
            .map(PostsResponse::toModel)
            .subscribeOn(rxSchedulers.io)
    }

    /**
     * The parameter is named url rather than loadMoreUrl, but it is passed through unchanged to
     * the load-more announcements endpoint.
     */
    override fun loadMoreNews(url: String): Single<PostsData> {
        return RestApi.prepareRequest(publicationsService.loadMoreAnnouncements(url))
            .map(PostsResponse::toModel)
            .subscribeOn(rxSchedulers.io)
    }
}
