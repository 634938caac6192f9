/*
 * Declares the contract for reading and changing publications as RxJava types: feeds, single
 * posts, comments, polls, likes, moderation, stories, rewards, and creating or editing posts.
 * Calls that produce data return a Single, such as Single<PostsData> for feed pages or
 * Single<Post> for one post. Calls that only act return Completable, except pin, unpin, accept and
 * reject, which return Single<BaseResponse>. Paging uses either three nullable cursor strings
 * (next, previous, first) or an Int page paired with a label or a load-more URL.
 */
package ru.brivavia.domain.publications

import io.reactivex.Completable
import io.reactivex.Single
import ru.brivavia.domain.network.requests.EditEventRequest
import ru.brivavia.domain.network.requests.EditIdeaRequest
import ru.brivavia.domain.network.requests.PollRequestOption
import ru.brivavia.domain.network.requests.complain.PostComplainReason
import ru.brivavia.domain.network.response.BaseResponse
import ru.brivavia.domain.network.response.publications.HeadTag
import ru.brivavia.domain.network.response.publications.PagedComments
import ru.brivavia.domain.network.response.publications.PollData
import ru.brivavia.domain.network.response.publications.StoriesResponse
import ru.brivavia.domain.network.response.publications.VotingDetailsResponse
import ru.brivavia.domain.network.response.rewards.Reward
import ru.brivavia.domain.network.response.rewards.RewardsResponse
import ru.brivavia.domain.network.response.search.PostsSearchResults

interface PublicationsDataSource {

    /**
     * myUserId is the only required argument; every filter and cursor may be null. The next,
     * previous and first strings are handed over as given, the same trio taken by
     * getUserPublications, getComments, searchPosts and getRewardsForSend.
     */
    fun getPublications(
        myUserId: Long,
        postType: String?,
        feedType: String?,
        groupId: Long?,
        tagId: Long?,
        tagAlias: String?,
        next: String?,
        previous: String?,
        first: String?
    ): Single<PostsData>

    fun getUserPublications(
        userId: Long,
        feedType: String?,
        tagAlias: String?,
        next: String?,
        previous: String?,
        first: String?
    ): Single<PostsData>

    /**
     * Uses page-number paging: label selects the topic and page is an Int, unlike the cursor
     * strings in getPublications.
     */
    fun getPublicationsByTopicLabel(
        label: String,
        page: Int
    ): Single<PostsData>

    fun getGroupModeratePublications(
        groupId: Long
    ): Single<PostsData>

    /**
     * Continuation calls take the load-more URL and a page number instead of filter arguments.
     */
    fun getMoreGroupPublications(
        loadMoreUrl: String,
        page: Int
    ): Single<PostsData>

    fun getMorePublicationsByTopicLabel(
        loadMoreUrl: String,
        page: Int
    ): Single<PostsData>

    fun getStories(
        skip: Int?,
        limit: Int?
    ): Single<StoriesResponse>

    /**
     * Returns the created comment as a Post.Comment; fileIds may be null when nothing is attached.
     */
    fun sendPublicationComment(
        postId: Long,
        text: String,
        fileIds: List<Long>?
    ): Single<Post.Comment>


    /**
     * Needs only the comment id, whereas deleteComment and the comment-like calls also take the
     * post id.
     */
    fun editComment(
        commentId: Long,
        text: String
    ): Completable

    fun deleteComment(
        postId: Long,
        commentId: Long
    ): Completable

    fun getComments(
        postId: Long,
        nextPage: String?,
        previousPage: String?,
        firstPage: String?
    ): Single<PagedComments>

    fun getClearComment(commentId: Long): Single<String>

    fun getReward(id: Long): Single<Reward>

    /**
     * Accepts only a forward cursor; optionId is an Int, like the option indexes in addVote and
     * removeVote.
     */
    fun getVotedUserDetails(
        postId: Long,
        optionId: Int,
        next: String?
    ): Single<VotingDetailsResponse>

    fun sendPostComplain(
        id: Long,
        text: String,
        reason: PostComplainReason
    ): Completable

    fun addVote(postId: Long, optionIndex: Int): Completable

    fun removeVote(postId: Long, optionIndex: Int): Completable

    /**
     * addOldOption completes without a result, while addOption returns a PollData.
     */
    fun addOldOption(postId: Long, option: String): Completable

    fun addOption(id: Long, option: String): Single<PollData>

    /**
     * votedOptions is a list, so several options can be sent in one call.
     */
    fun answerPollOptions(id: Long, votedOptions: List<Int>): Single<PollData>

    fun addPostLike(postId: Long): Completable

    fun removePostLike(postId: Long): Completable

    fun addCommentLike(postId: Long, commentId: Long): Completable

    fun removeCommentLike(postId: Long, commentId: Long): Completable

    /**
     * Moderation calls take a checkId, not a post id, and return a BaseResponse.
     */
    fun acceptGroupPublication(checkId: Long): Single<BaseResponse>

    fun rejectGroupPublication(checkId: Long): Single<BaseResponse>

    fun deletePublication(postId: Long): Completable

    /**
     * Takes a hide flag, as ignorePublicationById does, instead of separate hide and show methods.
     */
    fun ignoreAllUserPublications(userId: Long, hide: Boolean): Completable

    fun ignorePublicationById(id: Long, hide: Boolean): Completable

    fun pinPost(postId: Long): Single<BaseResponse>

    fun unpinPost(postId: Long): Single<BaseResponse>

    /**
     * Returns PostsData, so changing the feed type also yields a page of posts.
     */
    fun updateFeedType(feedType: String): Single<PostsData>

    fun searchPosts(
        searchText: String,
        next: String?,
        previous: String?,
        first: String?
    ): Single<PostsSearchResults>

    /**
     * commentsMode is nullable; getPublicationWithPlainText takes the same mode but no myUserId.
     */
    fun getPublication(
        postId: Long,
        myUserId: Long,
        commentsMode: String?
    ): Single<Post>

    fun getPublicationWithPlainText(
        postId: Long,
        commentsMode: String?
    ): Single<Post>

    fun getHeadTags(searchText: String?): Single<List<HeadTag>>

    fun getRewardsForSend(
        next: String?,
        previous: String?,
        first: String?
    ): Single<RewardsResponse>

    /**
     * Every create and edit call from here on returns the resulting Post; group and attachment
     * arguments are nullable.
     */
    fun createPublication(
        groupId: Long?,
        text: String,
        attachmentIds: List<Long>?,
        sharedPostId: Long?
    ): Single<Post>

    fun createPoll(
        text: String,
        questionOptions: List<String>,
        groupId: Long?,
        allowUserAddOption: Boolean?,
        fileIds: List<Long>?,
        isAnon: Boolean,
        useMultipleChoice: Boolean
    ): Single<Post>

    /**
     * Unlike createPoll, which takes plain option strings, editing takes PollRequestOption
     * objects.
     */
    fun editPoll(
        postId: Long,
        text: String,
        questionOptions: List<PollRequestOption>,
        groupId: Long?,
        allowUserAddOption: Boolean?,
        fileIds: List<Long>?,
        isAnon: Boolean,
        useMultipleChoice: Boolean
    ): Single<Post>

    fun createIdea(
        title: String,
        problem: String,
        solution: String,
        results: String,
        groupId: Long?,
        fileIds: List<Long>?,
        additionalTags: List<String>?
    ): Single<Post>

    /**
     * Idea and event edits take a whole request body, while their create calls take separate
     * fields.
     */
    fun editIdea(
        postId: Long,
        body: EditIdeaRequest
    ): Single<Post>

    fun createEvent(
        title: String,
        text: String,
        place: String,
        startDate: String,
        endDate: String,
        groupId: Long?,
        croppedImageFileId: Long?,
        fileIds: List<Long>?
    ): Single<Post>

    fun editEvent(
        postId: Long,
        body: EditEventRequest
    ): Single<Post>

    fun createAnnouncement(
        groupId: Long?,
        title: String,
        text: String,
        fileIds: List<Long>?,
        croppedImageFileId: Long?,
        imageOriginalFileId: Long?,
        sharedPostId: Long?,
        expirationDate: String?,
        additionalTags: List<String>?
    ): Single<Post>

    fun editAnnouncement(
        postId: Long,
        text: String,
        title: String,
        croppedImageFileId: Long?,
        imageOriginalFileId: Long?,
        fileIds: List<Long>?
    ): Single<Post>

    fun editPublication(
        postId: Long,
        text: String,
        fileIds: List<Long>?
    ): Single<Post>

    /**
     * Needs badge, icon and user ids; editBadgePublication can change only the text.
     */
    fun createBadgePublication(
        badgeId: Long,
        text: String,
        iconId: Long,
        userId: Long
    ): Single<Post>

    fun editBadgePublication(
        postId: Long,
        text: String
    ): Single<Post>

    /**
     * Returns Completable, so callers get no updated count back.
     */
    fun updateViewsCount(postId: Long): Completable

}
