/*
 * Turns publication endpoints of PublicationsApi into the PublicationsDataSource contract. Every
 * call subscribes on the RxJava io scheduler and does one of three things: passes the raw response
 * through, drops the payload into a Completable, or maps PostResponse or PostsResponse into domain
 * Post or PostsData. That mapping runs through the top-level extension functions at the end of the
 * file. The mutable myUserId field links the two halves: getPublications, getUserPublications and
 * getPublication set it before subscribing, and the private toPostData reads it only when a
 * response is mapped. That value decides the authorship part of each post's delete and edit flags.
 */
package ru.brivavia.data.publications

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.brivavia.data.group.toModel
import ru.brivavia.data.network.rest.PublicationsApi
import ru.brivavia.data.users.toUsersData
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.auth.LocalDataSource
import ru.brivavia.domain.files.AttachedFileData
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
import ru.brivavia.domain.network.requests.PollRequestOption
import ru.brivavia.domain.network.requests.UpdateVotedOptionsRequest
import ru.brivavia.domain.network.requests.complain.PostComplainReason
import ru.brivavia.domain.network.requests.complain.PostComplainRequest
import ru.brivavia.domain.network.response.BaseResponse
import ru.brivavia.domain.network.response.publications.AttachedWikiesShortResponse
import ru.brivavia.domain.network.response.publications.AttachmentResponse
import ru.brivavia.domain.network.response.publications.HeadTag
import ru.brivavia.domain.network.response.publications.PagedComments
import ru.brivavia.domain.network.response.publications.PollData
import ru.brivavia.domain.network.response.publications.PostResponse
import ru.brivavia.domain.network.response.publications.PostsResponse
import ru.brivavia.domain.network.response.publications.ReactionsData
import ru.brivavia.domain.network.response.publications.StoriesResponse
import ru.brivavia.domain.network.response.publications.VotingDetailsResponse
import ru.brivavia.domain.network.response.rewards.BadgeCreateBody
import ru.brivavia.domain.network.response.rewards.BadgeEditBody
import ru.brivavia.domain.network.response.rewards.Reward
import ru.brivavia.domain.network.response.rewards.RewardsResponse
import ru.brivavia.domain.network.response.search.PostsSearchResults
import ru.brivavia.domain.publications.AnnouncementData
import ru.brivavia.domain.publications.AttachedWikiesShort
import ru.brivavia.domain.publications.Attachment
import ru.brivavia.domain.publications.Post
import ru.brivavia.domain.publications.PostsData
import ru.brivavia.domain.publications.PublicationsDataSource
import ru.brivavia.domain.users.AttachedFile
import ru.brivavia.domain.users.FileType
import ru.brivavia.utils.DateUtil
import ru.brivavia.utils.dateStrToLong
import timber.log.Timber

/**
 * Only the three feed loaders named in the overview write myUserId. All other Post-returning
 * methods map with whatever id was written last, or 0 before any such call.
 */
class PublicationsRepository @Inject constructor(
  val localDataSource: LocalDataSource,
  val publicationsApi: PublicationsApi,
  private val localConfigDataSource: LocalConfigDataSource
) : PublicationsDataSource {

  // User id passed to the post parser when mapping responses
  private var myUserId: Long = 0

  /**
   * The next, previous and first cursors go to the API unchanged. The result is mapped by the
   * public toPostData overload for PostsResponse.
   */
  override fun getPublications(
    myUserId: Long, postType: String?, feedType: String?,
    groupId: Long?, tagId: Long?, tagAlias: String?,
    next: String?, previous: String?, first: String?
  ): Single<PostsData> {
    // This must happen before the request is built. The mapping lambda reads the field later, when
    // the response arrives, so a call that sets it again in between changes the flags of this
    // result.
    this.myUserId = myUserId
    return publicationsApi.getPublications(
      type = postType,
      filter = feedType,
      groupId = groupId,
      tagId = tagId,
      tagAlias = tagAlias,
      next = next,
      previous = previous,
      first = first
    ).map { toPostData(it) }
      .subscribeOn(Schedulers.io())
  }

  override fun getStories(skip: Int?, limit: Int?): Single<StoriesResponse> {
    return publicationsApi.getStories(skip, limit).subscribeOn(Schedulers.io())
  }

  override fun deleteComment(postId: Long, commentId: Long): Completable {
    // toCompletable discards the response body, so the caller sees only success or error. Most of
    // the void-style calls below use the same pattern.
    return publicationsApi.deleteComment(postId, commentId).subscribeOn(Schedulers.io()).toCompletable()
  }

  override fun sendPostComplain(id: Long, text: String, reason: PostComplainReason): Completable {
    // Only the reason's value is sent, not the enum itself. The request takes the post id first,
    // then the reason, then the free text.
    return publicationsApi.sendPostComplain(PostComplainRequest(id, reason.value, text))
      .subscribeOn(Schedulers.io())
      .toCompletable()
  }

  /**
   * With hide true the post is added to the ignore list; with false the earlier ignore is
   * cancelled. Either way the response body is dropped.
   */
  override fun ignorePublicationById(postId: Long, hide: Boolean): Completable {
    val single = if (hide) {
      publicationsApi.ignorePublicationById(postId)
    } else {
      publicationsApi.cancelIgnorePublicationById(postId)
    }
    return single.subscribeOn(Schedulers.io())
      .toCompletable()
  }

  /**
   * Works like ignorePublicationById but targets every post of one user, with hide choosing
   * between ignoring and cancelling.
   */
  override fun ignoreAllUserPublications(userId: Long, hide: Boolean): Completable {
    val single = if (hide) {
      publicationsApi.ignoreAllUserPublications(userId)
    } else {
      publicationsApi.cancelIgnoreAllUserPublications(userId)
    }
    return single.subscribeOn(Schedulers.io())
      .toCompletable()
  }

  /**
   * Only the name filter is used; favorites, subscribed and feedTag are always sent as null. The
   * wrapper is unwrapped to its data list.
   */
  override fun getHeadTags(searchText: String?): Single<List<HeadTag>> {
    return publicationsApi.getHeadTags(
      name = searchText,
      favorites = null,
      subscribed = null,
      feedTag = null
    ).subscribeOn(Schedulers.io())
      .map { it.data }
  }

  override fun searchPosts(
    searchText: String,
    next: String?,
    previous: String?,
    first: String?
  ): Single<PostsSearchResults> {
    // toSearchModel parses with a null user id. Search results therefore get delete and edit
    // rights only from privileges or deadlines, never from matching the signed-in user.
    return publicationsApi.searchPosts(searchText, next, previous, first)
      .map { it.toSearchModel() }
      .subscribeOn(Schedulers.io())
  }

  override fun editComment(commentId: Long, text: String): Completable {
    return publicationsApi.editComment(commentId, text).subscribeOn(Schedulers.io()).toCompletable()
  }

  /**
   * Of the whole response, only the comment text field is emitted.
   */
  override fun getClearComment(commentId: Long): Single<String> {
    return publicationsApi.getClearComment(commentId)
      .subscribeOn(Schedulers.io())
      .map { it.comment }
  }

  override fun addOption(id: Long, option: String): Single<PollData> {
    // The response is parsed as a full post and only its poll data is kept. The non-null assertion
    // means a reply without poll data ends the Single with an error instead of emitting.
    return publicationsApi.addPollOption(id, AddOptionRequest(option)).map { toPostData(it).pollData!! }
      .subscribeOn(Schedulers.io())
  }

  /**
   * votedOptions are option indices wrapped in the request body. The updated post is parsed and
   * reduced to its poll section.
   */
  override fun answerPollOptions(id: Long, votedOptions: List<Int>): Single<PollData> {
    return publicationsApi.answerPollOptions(id, UpdateVotedOptionsRequest(votedOptions))
      .subscribeOn(Schedulers.io())
      .map { toPostData(it).pollData }
  }

  /**
   * Only the next cursor is supported. The two remaining paging arguments are always null.
   */
  override fun getVotedUserDetails(postId: Long, optionId: Int, next: String?): Single<VotingDetailsResponse> {
    return publicationsApi.getVotedUserDetails(postId, optionId, next, null, null)
      .subscribeOn(Schedulers.io())
  }

  /**
   * The new comment is mapped by PagedComments.Comment.toPostData, so its likes come from
   * createLikes like any loaded comment.
   */
  override fun sendPublicationComment(postId: Long, text: String, fileIds: List<Long>?): Single<Post.Comment> {
    return publicationsApi.sendPublicationComment(postId, CreateCommentRequest(text, fileIds))
      .map { it.toPostData() }
      .subscribeOn(Schedulers.io())
  }

  override fun addCommentLike(postId: Long, commentId: Long): Completable {
    // The map only logs the response and yields Unit. The result is then turned into a
    // Completable.
    return publicationsApi.addCommentLike(postId, commentId, REACTION_LIKE)
      .map { Timber.d("Log: addCommentLike SUCCESS " + it) }
      .subscribeOn(Schedulers.io())
      .toCompletable()
  }

  /**
   * Removes the same "Like" reaction name that addCommentLike adds.
   */
  override fun removeCommentLike(postId: Long, commentId: Long): Completable {
    return publicationsApi.removeCommentLike(postId, commentId, REACTION_LIKE)
      .subscribeOn(Schedulers.io())
      .toCompletable()
  }

  override fun addOldOption(postId: Long, option: String): Completable {
    return publicationsApi.addOldOption(postId, option).subscribeOn(Schedulers.io()).toCompletable()
  }

  override fun addVote(postId: Long, optionIndex: Int): Completable {
    return publicationsApi.addVote(postId, optionIndex).subscribeOn(Schedulers.io()).toCompletable()
  }

  /**
   * Posts are parsed with whatever myUserId a previous loader stored, because this method does not
   * set it.
   */
  override fun updateFeedType(feedType: String): Single<PostsData> {
    return publicationsApi.updateFeedType(feedType)
      .map { toPostData(it) }
      .subscribeOn(Schedulers.io())
  }

  override fun updateViewsCount(postId: Long): Completable {
    // The API already returns a Completable here, so no conversion is applied.
    return publicationsApi.updateViewsCount(postId).subscribeOn(Schedulers.io())
  }

  override fun removeVote(postId: Long, optionIndex: Int): Completable {
    return publicationsApi.removeVote(postId, optionIndex).subscribeOn(Schedulers.io()).toCompletable()
  }

  override fun getUserPublications(
    userId: Long, feedType: String?, tagAlias: String?,
    next: String?, previous: String?, first: String?
  ): Single<PostsData> {
    // userId is whose posts these are; they are mapped for the signed-in user, as getPublications
    // maps its posts for its myUserId argument.
    this.myUserId = localConfigDataSource.myUserId()
    return publicationsApi.getUserPublications(
      userId = userId,
      feedType = feedType,
      tagAlias = tagAlias,
      next = next,
      previous = previous,
      first = first
    ).map { toPostData(it) }
      .subscribeOn(Schedulers.io())
  }

  override fun getReward(id: Long): Single<Reward> {
    return publicationsApi.getRewardById(id).subscribeOn(Schedulers.io())
  }

  /**
   * The first argument is always true. Paging cursors pass through unchanged.
   */
  override fun getRewardsForSend(next: String?, previous: String?, first: String?): Single<RewardsResponse> {
    return publicationsApi.getRewardsForSend(true, next, previous, first).subscribeOn(Schedulers.io())
  }

  /**
   * The recipient list holds just the one userId, and the last two body fields are null. The
   * created post is parsed with the current myUserId.
   */
  override fun createBadgePublication(badgeId: Long, text: String, iconId: Long, userId: Long): Single<Post> {
    val body = BadgeCreateBody(badgeId, text, listOf(userId), null, null)
    Timber.d("Log: createBadgePublication $body")
    return publicationsApi.createBadgePublication(body)
      .map { toPostData(it) }
      .subscribeOn(Schedulers.io())
  }

  override fun editBadgePublication(postId: Long, text: String): Single<Post> {
    val body = BadgeEditBody(text, null)
    Timber.d("Log: editBadgePublication $body")
    return publicationsApi.editBadgePublication(postId, body)
      .map { toPostData(it) }
      .subscribeOn(Schedulers.io())
  }

  /**
   * An empty list gives null, not an empty string; otherwise the ids are joined with commas, e.g.
   * [3, 7] becomes "3,7".
   */
  private fun toText(list: List<Long>): String? {
    return if (list.isEmpty()) {
      null
    } else {
      list.joinToString(",")
    }
  }

  /**
   * Paging here uses a load-more URL plus a page number rather than cursors.
   */
  override fun getMoreGroupPublications(loadMoreUrl: String, page: Int): Single<PostsData> {
    return publicationsApi.getGroupPublications(loadMoreUrl, page).map { toPostData(it) }.subscribeOn(Schedulers.io())
  }

  /**
   * Loads the group's posts awaiting moderation. Each parsed post carries the checkId that
   * acceptGroupPublication and rejectGroupPublication take.
   */
  override fun getGroupModeratePublications(groupId: Long): Single<PostsData> {
    return publicationsApi.getGroupModeratePublications(groupId).map {
      toPostData(it)
    }.subscribeOn(Schedulers.io())
  }

  override fun acceptGroupPublication(checkId: Long): Single<BaseResponse> {
    return publicationsApi.acceptGroupPublication(checkId).subscribeOn(Schedulers.io())
  }

  override fun rejectGroupPublication(checkId: Long): Single<BaseResponse> {
    return publicationsApi.rejectGroupPublication(checkId).subscribeOn(Schedulers.io())
  }

  /**
   * Uses a topic label plus a page number; getMorePublicationsByTopicLabel continues with the
   * load-more URL.
   */
  override fun getPublicationsByTopicLabel(label: String, page: Int): Single<PostsData> {
    return publicationsApi.getPublicationsByTopicLabel(label, page).map { toPostData(it) }.subscribeOn(Schedulers.io())
  }

  override fun getMorePublicationsByTopicLabel(loadMoreUrl: String, page: Int): Single<PostsData> {
    return publicationsApi.getMorePublicationsByTopicLabel(loadMoreUrl, page).map {
      toPostData(it)
    }.subscribeOn(Schedulers.io())
  }

  /**
   * The result is logged, then discarded. subscribeOn placed after toCompletable still moves the
   * whole upstream subscription to the io scheduler.
   */
  override fun deletePublication(postId: Long): Completable {
    return publicationsApi.deletePublication(postId)
      .map { Timber.d("Log: deletePublication Result $it") }
      .toCompletable()
      .subscribeOn(Schedulers.io())
  }

  /**
   * The reaction name sent is REACTION_LIKE; removePostLike removes the same name.
   */
  override fun addPostLike(postId: Long): Completable {
    val request = CreateReactionRequest(REACTION_LIKE)
    return publicationsApi.addLike(postId, request)
      .toCompletable()
      .subscribeOn(Schedulers.io())
  }

  override fun removePostLike(postId: Long): Completable {
    return publicationsApi.removeLike(postId, REACTION_LIKE)
      .toCompletable()
      .subscribeOn(Schedulers.io())
  }

  override fun pinPost(postId: Long): Single<BaseResponse> {
    return publicationsApi.pinPost(postId).subscribeOn(Schedulers.io())
  }

  override fun unpinPost(postId: Long): Single<BaseResponse> {
    return publicationsApi.unpinPost(postId).subscribeOn(Schedulers.io())
  }

  /**
   * userId is stored as myUserId before the request, so this post's permission flags are computed
   * for that user.
   */
  override fun getPublication(postId: Long, userId: Long, commentsMode: String?): Single<Post> {
    Timber.d("Log: getPublication postId $postId")
    this.myUserId = userId
    return publicationsApi.getPublication(postId)
      .map { toPostData(it) }
      .subscribeOn(Schedulers.io())
  }

  /**
   * Comments are returned as the raw PagedComments response; they are not converted to
   * Post.Comment here.
   */
  override fun getComments(
    postId: Long, nextPage: String?,
    previousPage: String?, firstPage: String?
  ): Single<PagedComments> {
    return publicationsApi.getComments(postId, nextPage, previousPage, firstPage)
      .subscribeOn(Schedulers.io())
  }

  override fun createPublication(
    groupId: Long?, text: String,
    attachmentIds: List<Long>?, sharedPostId: Long?
  ): Single<Post> {
    Timber.d("Log: createPublication files = ${attachmentIds?.joinToString()}")
    return publicationsApi.createPublication(
      CreatePublicationRequest(
        groupId = groupId,
        text = text,
        attachmentIds = attachmentIds,
        sharedPostId = sharedPostId
      )
    ).map { toPostData(it) }
      .subscribeOn(Schedulers.io())
  }

  /**
   * expirationDate is sent as the request's durationRaw field without parsing. The cropped and
   * original image ids are sent separately.
   */
  override fun createAnnouncement(
    groupId: Long?, title: String, text: String, fileIds: List<Long>?,
    croppedImageFileId: Long?, imageOriginalFileId: Long?,
    sharedPostId: Long?, expirationDate: String?, additionalTags: List<String>?
  ): Single<Post> {
    val createAnnouncementRequest = CreateAnnouncementRequest(
      groupId = groupId,
      title = title,
      text = text,
      croppedImageFileId = croppedImageFileId,
      imageOriginalFileId = imageOriginalFileId,
      fileIds = fileIds,
      sharedPostId = sharedPostId,
      durationRaw = expirationDate,
      additionalTags = additionalTags
    )
    Timber.d("Log: createAnnouncement item $createAnnouncementRequest")
    return publicationsApi.createAnnouncement(createAnnouncementRequest)
      .map { toPostData(it) }
      .subscribeOn(Schedulers.io())
  }

  /**
   * The place argument becomes eventLocation. Both dates are passed as strings exactly as given.
   */
  override fun createEvent(
    title: String, text: String, place: String, startDate: String,
    endDate: String, groupId: Long?, croppedImageFileId: Long?, fileIds: List<Long>?
  ): Single<Post> {
    return publicationsApi.createEvent(
      CreateEventRequest(
        groupId = groupId,
        title = title,
        text = text,
        startDate = startDate,
        endDate = endDate,
        fileIds = fileIds,
        eventLocation = place,
        croppedImageFileId = croppedImageFileId
      )
    ).map { toPostData(it) }
      .subscribeOn(Schedulers.io())
  }

  /**
   * The three idea sections and the title go into the request as given; null groupId, fileIds or
   * additionalTags are passed through as null.
   */
  override fun createIdea(
    title: String,
    problem: String,
    solution: String,
    results: String,
    groupId: Long?,
    fileIds: List<Long>?,
    additionalTags: List<String>?
  ): Single<Post> {
    return publicationsApi.createIdea(
      CreateIdeaRequest(
        title = title,
        problem = problem,
        solution = solution,
        results = results,
        groupId = groupId,
        fileIds =fileIds,
        additionalTags = additionalTags
      )
    ).map { toPostData(it) }
      .subscribeOn(Schedulers.io())
  }

  override fun editIdea(postId: Long, body: EditIdeaRequest): Single<Post> {
    return publicationsApi.editIdea(postId, body)
      .map { toPostData(it) }
      .subscribeOn(Schedulers.io())
  }

  /**
   * Options are plain strings at creation. isAnon maps to isAnonymousAnswer and allowUserAddOption
   * to allowAddOptions, and a null value is passed through unchanged.
   */
  override fun createPoll(
    text: String, questionOptions: List<String>, groupId: Long?,
    allowUserAddOption: Boolean?, fileIds: List<Long>?, isAnon: Boolean, useMultipleChoice: Boolean
  ): Single<Post> {
    return publicationsApi.createPoll(
      CreatePollRequest(
        text = text,
        questionOptions = questionOptions,
        groupId = groupId,
        allowAddOptions = allowUserAddOption,
        fileIds = fileIds,
        isAnonymousAnswer = isAnon,
        useMultipleChoice = useMultipleChoice
      )
    ).map { toPostData(it) }
      .subscribeOn(Schedulers.io())
  }

  /**
   * Unlike createPoll, options are PollRequestOption objects, so existing options can be sent back
   * in edited form.
   */
  override fun editPoll(
    postId: Long, text: String, questionOptions: List<PollRequestOption>,
    groupId: Long?, allowUserAddOption: Boolean?, fileIds: List<Long>?, isAnon: Boolean, useMultipleChoice: Boolean
  ): Single<Post> {
    val request = EditPollRequest(
      text = text,
      questionOptions = questionOptions,
      groupId = groupId,
      allowAddOptions = allowUserAddOption,
      fileIds = fileIds,
      isAnonymousAnswer = isAnon,
      useMultipleChoice = useMultipleChoice
    )
    Timber.d("Log: editPoll $request")
    return publicationsApi.editPoll(postId, request)
      .map { toPostData(it) }
      .subscribeOn(Schedulers.io())
  }

  /**
   * Calls getPublicationById rather than getPublication and does not set myUserId. The flags come
   * from the last stored id.
   */
  override fun getPublicationWithPlainText(postId: Long, commentsMode: String?): Single<Post> {
    return publicationsApi.getPublicationById(postId)
      .map { toPostData(it) }
      .subscribeOn(Schedulers.io())
  }

  override fun editPublication(postId: Long, text: String, fileIds: List<Long>?): Single<Post> {
    return publicationsApi.editPublication(postId, EditPublicationRequest(text, fileIds)).map { toPostData(it) }
      .subscribeOn(Schedulers.io())
  }

  /**
   * Both image ids may be null. They are passed to the request exactly as given.
   */
  override fun editAnnouncement(
    postId: Long, text: String, title: String,
    croppedImageFileId: Long?, imageOriginalFileId: Long?, fileIds: List<Long>?
  ): Single<Post> {
    val request = EditAnnouncementRequest(
      title = title,
      text = text,
      croppedImageFileId = croppedImageFileId,
      imageOriginalFileId = imageOriginalFileId,
      fileIds = fileIds
    )
    Timber.d("Log: editAnnouncement $title - imageFileId = $croppedImageFileId fileIds = $fileIds")
    return publicationsApi.editAnnouncement(postId, request)
      .map { toPostData(it) }
      .subscribeOn(Schedulers.io())
  }

  override fun editEvent(postId: Long, body: EditEventRequest): Single<Post> {
    return publicationsApi.editEvent(postId, body)
      .map { toPostData(it) }
      .subscribeOn(Schedulers.io())
  }

  /**
   * announcements holds only posts whose type parses to ANNOUNCEMENT. For example, 3 posts with
   * one announcement give 3 posts and 1 announcement. hashTags concatenates every post's tags in
   * order and keeps duplicates.
   */
  fun toPostData(postsResponse: PostsResponse): PostsData {
    return PostsData(
      posts = postsResponse.posts.map { toPostData(it) },
      announcements = postsResponse.posts.mapNotNull { it.toAnnouncementData() },
      hashTags = postsResponse.posts.toHeadTagData(),
      paging = postsResponse.paging
    )
  }

  /**
   * Reads myUserId at the moment the mapping runs, not when the request was made.
   */
  private fun toPostData(postResponse: PostResponse): Post {
    return postResponse.toPostDataParse(myUserId)
  }

  companion object {
    /**
     * Reaction name sent for likes on both posts and comments.
     */
    const val REACTION_LIKE = "Like"
  }
}

/**
 * A null body becomes "" and null attachments become an empty list. A shared post is parsed
 * recursively with the same user id. Delete rights need any one of: a privilege flag, a
 * canDeleteBefore deadline still in the future, or authorId equal to myUserId. Edit rights and the
 * menu flag use the edit privilege and canEditBefore instead. For example, no edit privilege, a
 * past edit deadline, authorId 5 and myUserId 5 still give isEditable true.
 */
fun PostResponse.toPostDataParse(myUserId: Long?): Post {
    Timber.d("toPostsData ${ type } - ${ this }")
    return Post(
        id = id,
        title = postTitle,
        bodyHtml = text ?: "",
        attachedFiles = attachedFiles?.map( AttachedFile::toAttachedFileData ) ?: listOf(),
        likes = reactions.createLikes(),
        createdAt = DateUtil.parseToOffsetDateTime(createdDate),
        author = author,
        viewsCount = viewsCounts,
        isViewed = isViewed ?: false,
        sharedPost = this.sharedPost?.post?.toPostDataParse(myUserId),
        comments = pagedComments.toCommentsData(),
        "",
        "",
        postType = type?.run(Post.PostType::parse),
        group = this.group,
        attachedBadge = attachedBadge,
        announcement = this.toAnnouncementData(),
        pollData = this.pollData,
        ideaData = this.ideaData,
        eventData = this.eventData,
        tags = this.tags,
        null,
        mentionedUsers = this.mentionedUsers?.map { it.toUsersData() },
        mentionedGroups = this.mentionedGroups?.map { it.toModel() },
        isPinned = isPinned,
        checkId = checkId,
        authorId = this.authorId,
        canDeletePost = canDeleteByPrivilege || canModifyPostByDate(canDeleteBefore) || authorId == myUserId,
        isEditable = canEditByPrivilege || canModifyPostByDate(canEditBefore) || authorId == myUserId,
        isShowingMenu = canEditByPrivilege || canModifyPostByDate(canEditBefore) || authorId == myUserId,
        false,
        false
    )
}

/**
 * A null user id means the authorship rule cannot grant rights to search results.
 */
fun PostsResponse.toSearchModel() = PostsSearchResults(
    posts = posts.map { post -> post.toPostDataParse(myUserId = null) },
    paging = paging
)

/**
 * A null or empty deadline means no date-based right. Both dates are turned into longs and
 * compared strictly, so a deadline equal to the current date gives false and only a later deadline
 * gives true.
 */
private fun canModifyPostByDate(editBefore: String?): Boolean {
    if (editBefore.isNullOrEmpty()) return false

    val currentDateLong = dateStrToLong(DateUtil.currentDate)
    val editBeforeLong = dateStrToLong(editBefore)
    val canEditPostByDate = editBeforeLong > currentDateLong

    Timber.d("Log: " +
            "canEditPostByDate = $canEditPostByDate " +
            "currentDateLong = $currentDateLong " +
            "editBeforeLong = $editBeforeLong")
    return canEditPostByDate

}


/**
 * The raw type string is kept, and documentType is also derived from it with FileType.parse. size
 * is renamed to fileSize.
 */
fun AttachedFile.toAttachedFileData() : AttachedFileData {
    Timber.d("toPostsData toAttachedFileData 1 $id -${this}\"")
    return AttachedFileData(
        id = id,
        fileName = fileName,
        extension = extension,
        fileSize = size,
        type = type,
        documentType = FileType.parse( type ),
        createdDate = createdDate,
        image = image,
        video = video,
        file = file,
        isReady = isReady
    )
}

/**
 * A null type is replaced by "" before parsing. Any type that does not parse to ANNOUNCEMENT
 * returns null, which is how toPostData(PostsResponse) filters announcements with mapNotNull.
 */
fun PostResponse.toAnnouncementData(): AnnouncementData? {
    var announcementData: AnnouncementData? = null
    val storyImageCropped: AttachedFile? = announcement?.croppedImage
    storyImageCropped?.image?.smallSize
    storyImageCropped?.image?.largeSize
    if ((type ?: "").let(Post.PostType::parse) == Post.PostType.ANNOUNCEMENT) {
        // createdDate comes from the cropped image, not from the post, and falls back to "".
        // totalLikes is the like count taken the same way as for post likes.
        announcementData = AnnouncementData(
            id = id,
            title = announcement?.title,
            text = text,
            croppedImage = announcement?.croppedImage?.image?.largeSize,
            croppedImageFileId = announcement?.croppedImage?.id,
            originalImage = announcement?.originalImage?.image?.largeSize,
            originalImageId = announcement?.originalImage?.id,
            createdDate = storyImageCropped?.createdDate ?: "",
            isViewed = this.isViewed == true,
            groupId = groupId ?: 0,
            totalComments = this.pagedComments?.paging?.totalCount ?: 0,
            viewsCounts = this.viewsCounts,
            totalLikes = reactions.createLikes().count.toInt(),
            mentionedUsers = mentionedUsers?.map { it.toUsersData() },
            mentionedGroups = mentionedGroups?.map { it.toModel() },
        )
        // Only reached for announcements, so announcementData is non-null here.
        Timber.d("toAnnouncementData ${announcement?.title}" +
                " storyImageCropped ${announcementData.croppedImage}" +
                " originalImage ${announcementData.originalImage} - ${announcement}")
    }

    return announcementData
}

/**
 * Inside run, this is the new mutable list, so the receiver list needs the labelled
 * this@toHeadTagData. Posts with null tags add nothing. For example, tags [a, b], null and [b]
 * give [a, b, b] as a read-only copy.
 */
fun List<PostResponse>.toHeadTagData(): List<HeadTag> = mutableListOf<HeadTag>().run {
    for (post in this@toHeadTagData) {
        post.tags?.let { addAll(it) }
    }
    toList()
}

/**
 * A null PagedComments gives count 0, no data and no load-more URL. Otherwise a null totalCount
 * becomes 0, null comments become an empty list, and paging.next becomes the load-more URL.
 */
fun PagedComments?.toCommentsData() = if (this != null){
    Post.Comments(paging.totalCount ?: 0, comments?.map { c -> c.toPostData() } ?: listOf(), paging.next)
} else {
    Post.Comments(count = 0, data = listOf(), loadMoreUrl = null)
}

/**
 * The comment's text becomes bodyHtml. Null files become an empty list, and likes are built by the
 * same createLikes as posts.
 */
fun PagedComments.Comment.toPostData() = Post.Comment(
    id = id,
    createdAt = DateUtil.parseToOffsetDateTime(createdAt),
    author = author,
    bodyHtml = text,
    false,
    attachedFiles = files?.map { a -> a.toAttachedFileData() } ?: listOf(),
    mentionedUsers = mentionedUsers?.map { it.toUsersData() },
    mentionedGroups = mentionedGroups?.map { it.toModel() },
    likes = reactions.createLikes()
)

/**
 * Only the first reaction-details entry counts. For example, details [{totalCount 4}] with a
 * non-empty currentUserReaction give count 4 and currentUserLiked true. A null receiver gives 0,
 * false and an empty reactions list.
 */
private fun ReactionsData?.createLikes() = Post.Likes(
    count = this?.reactionsDetails?.firstOrNull()?.totalCount ?: 0,
    currentUserLiked = !this?.currentUserReaction.isNullOrEmpty(),
    reactions = this?.reactionsDetails?.firstOrNull()?.reactionsInfo ?: emptyList()
)

/**
 * count is renamed to totalCount, and each entry is converted by the short-wiki mapper below.
 */
fun PostResponse.AttachedWikiesResponse.toPostData(): PostResponse.AttachedWikies = PostResponse.AttachedWikies(
    totalCount = count,
    data = data.map(AttachedWikiesShortResponse::toPostData)
)

/**
 * A null bodyShortText becomes "". The other fields are copied unchanged.
 */
fun AttachedWikiesShortResponse.toPostData(): AttachedWikiesShort = AttachedWikiesShort(
    id = id,
    name = name,
    webUrl = webUrl,
    url = url,
    bodyShortText = bodyShortText ?: ""
)

fun AttachmentResponse.toPostData(): Attachment = Attachment(
    id = id,
    name = name,
    type = type,
    url = url,
    size = size,
    image = image,
    videoPreview = videoPreview,
    providerType = providerType,
    authToken = authToken
)
