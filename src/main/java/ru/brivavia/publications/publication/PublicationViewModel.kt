/*
 * Backs the screen for a single publication. It loads one post by id, then pages through its
 * comments, and handles writing, editing, deleting and liking comments along with attaching media.
 * Results go to the UI as one-shot Event values posted to MutableLiveData fields, and Rx work is
 * collected in the base class's subscriptions. The fields postId, post, loadCommentsUrl and
 * isNoMoreComments are shared by loading and paging. While currentComment is set, sendComment
 * edits that comment instead of creating a new one. Comments are requested only after the post
 * itself has loaded successfully.
 */
package ru.brivavia.publications.publication

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri

import androidx.collection.LongSparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel

import com.amplitude.api.Amplitude

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver

import java.util.Collections

import javax.inject.Inject

import ru.brivavia.R
import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.fromHtmlCompat
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.base.utils.text_parser.TextLinkParser
import ru.brivavia.chat.chats.single.delegates.MessageBindHelper
import ru.brivavia.chat.chats.single.delegates.TagUserData
import ru.brivavia.data.device.photo.MediaFilePicker
import ru.brivavia.data.device.photo.SelectedFile
import ru.brivavia.data.users.toPostAuthor
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.device.PhotoDataSource
import ru.brivavia.domain.device.VideoDataSource
import ru.brivavia.domain.events.EventDataSource
import ru.brivavia.domain.files.FilesDataSource
import ru.brivavia.domain.messenger.MessengerDataSource
import ru.brivavia.domain.network.response.publications.PostResponse
import ru.brivavia.domain.publications.ChangeCommentLike
import ru.brivavia.domain.publications.ChangePostLike
import ru.brivavia.domain.publications.CommentsUseCase
import ru.brivavia.domain.publications.GetPublications
import ru.brivavia.domain.publications.Post
import ru.brivavia.domain.publications.PostsData
import ru.brivavia.domain.publications.Publication
import ru.brivavia.domain.publications.PublicationsDataSource
import ru.brivavia.domain.users.StateDataSource
import ru.brivavia.domain.users.User
import ru.brivavia.publications.BasePublicationsViewModel
import ru.brivavia.publications.LikesProcessor
import ru.brivavia.utils.rx.UiThread

import timber.log.Timber

/**
 * Hilt injects the data sources and use cases, and the shared ones go on to
 * BasePublicationsViewModel. Members used here but not declared here, such as subscriptions,
 * myUser, appContext, postPosition and processError, come from that base class. Most streams are
 * observed on the injected UI scheduler, but editComment, deletePublication and getMedia use the
 * Android main thread instead.
 */
@HiltViewModel
class PublicationViewModel @Inject constructor(
    val photoDataSource: PhotoDataSource,
    val videoDataSource: VideoDataSource,
    val filesDataSource: FilesDataSource,
    val filesPicker: MediaFilePicker,
    private val localConfigDataSource: LocalConfigDataSource,
    private val publicationsDataSource: PublicationsDataSource,
    private val commentsUseCase: CommentsUseCase,
    private val changePostLike: ChangePostLike,
    private val changeCommentLike: ChangeCommentLike,
    private val eventDataSource: EventDataSource,
    private val getPublications: GetPublications,
    @UiThread private val uiScheduler: Scheduler,
    savedStateHandle: SavedStateHandle,
    private val messengerDataSource: MessengerDataSource,
    stateDataSource: StateDataSource,
    application: Application
) : BasePublicationsViewModel(
    localConfigDataSource,
    eventDataSource,
    filesDataSource,
    publicationsDataSource,
    messengerDataSource,
    stateDataSource,
    changePostLike,
    application
) {
    /**
     * Next-page URL from the last comments response, passed into CommentsUseCase.Params. It stays
     * null before the first load and again when the server returns no further page.
     */
    private var loadCommentsUrl: String? = null
    /**
     * Last post returned by getPublication. It is null until the first load succeeds and is
     * replaced after a comment is edited. deleteComment and changeCommentLikeState do nothing
     * while it is null.
     */
    var post: Post? = null
    var tagAlias: String? = null
    /**
     * Auth token from local config, or an empty string when there is none.
     */
    val imageToken =
        localConfigDataSource.getAuthToken() ?: ""
    /**
     * Files picked for the next comment. onFileSelected skips duplicates by equality, and
     * sendComment clears the list.
     */
    private val attachmentFiles = mutableListOf<SelectedFile>()

    /**
     * Every field below wraps its payload in Event, so each value is meant to be handled once.
     */
    val showVideoButton = MutableLiveData<Event<Boolean?>>()
    val setPublicationInfo = MutableLiveData<Event<PublicationInfo>>()
    val onMessageSended = MutableLiveData<Event<Post.Comment>>()
    /**
     * Carries the updated comment and the adapter position the caller supplied.
     */
    val changeComment = MutableLiveData<Event<Pair<Post.Comment, Int>>>()
    val showComments = MutableLiveData<Event<List<Post.Comment>>>()
    val updateComments = MutableLiveData<Event<List<Post.Comment>>>()
    /**
     * The Int is the comment's index in the reloaded post plus one.
     */
    val onMessageUpdated = MutableLiveData<Event<Pair<Post.Comment, Int>>>()
    val hideAttachmentRVs = MutableLiveData<Event<Boolean>>()
    val showUploadVideoNotAllowedError = MutableLiveData<Event<Boolean>>()
    val showMyCommentAlert = MutableLiveData<Event<Post.Comment>>()
    val showUserCommentAlert = MutableLiveData<Event<Post.Comment>>()
    val removeCommentFromList = MutableLiveData<Event<Post.Comment>>()
    val setCommentText = MutableLiveData<Event<String?>>()
    val releaseCommentEditing = MutableLiveData<Event<Boolean>>()
    val showToast = MutableLiveData<Event<String>>()
    /**
     * Carries the deleted post id and the list position read from saved state.
     */
    val onPublicationDeletedFromPost = MutableLiveData<Event<Pair<Long, Int>>>()
    val attachFiles = MutableLiveData<Event<List<SelectedFile>>>()
    val addText = MutableLiveData<Event<String>>()
    /**
     * Read once when the view model is built.
     */
    var myUserId = localConfigDataSource.myUserId()

    /**
     * Comment being edited. Non-null switches sendComment to updateExistingComment.
     */
    private var currentComment: Post.Comment? = null
    /**
     * Starts as true, so loadMoreComments does nothing until a comments response or
     * reloadPublication() resets it.
     */
    private var isNoMoreComments = true
    /**
     * Ids of comments whose like request is still in flight. The presence of a key blocks repeated
     * taps.
     */
    private val likeChangeBlocks = LongSparseArray<Boolean>()
    /**
     * Stays 0 until it is set from saved state or by reloadPublication(postId).
     */
    private var postId: Long = 0
    private var blockPostLikeChange = false

    /**
     * Reads navigation arguments. If post_ID is present, the post and its comments load with
     * clearData set, and post_pos, when present, sets postPosition. tag_alias is checked
     * separately, so both loads can start.
     */
    init {
        val loadedPostId = savedStateHandle.getLiveData<Long>("post_ID").value
        loadedPostId?.let {
            postId = loadedPostId
            savedStateHandle.getLiveData<Int>("post_pos").value?.let { pos ->
                postPosition = pos
                Timber.d("Log: savedStateHandle postPosition = $postPosition")
            }
            loadStartData(true)
        }

        savedStateHandle.getLiveData<String>("tag_alias").value?.let { alias ->
            loadTags(alias)
        }
    }

    /**
     * Each mention added through getUserTag appends an entry here. sendComment uses the list to
     * turn mention links back into ids.
     */
    var mentionUsers = mutableListOf<TagUserData>()

    /**
     * Marks more comments as available and reloads the post, replacing the shown comments.
     */
    fun reloadPublication() {
        isNoMoreComments = false
        loadStartData(true)
    }

    /**
     * The camera returns one file. Wrapping it in a list lets getMedia treat it like a multi-file
     * pick.
     */
    fun makePhotoByCamera(activity: Activity) {
        getMedia(photoDataSource.makePhotoByCamera(activity).map { Collections.singletonList(it) })
    }

    /**
     * A null result from the picker becomes a toast in onFileSelectResult.
     */
    fun onMediaSelected(uris: MutableList<Uri>) {
        onFileSelectResult(filesPicker.getFilesFromGallery(uris, 1))
    }

    fun makeVideoByCamera(activity: Activity) {
        getMedia(videoDataSource.makeVideoByCamera(activity).map { Collections.singletonList(it) })
    }

    fun onFilesSelected(data: Intent) {
        Timber.d("Log: onFilesSelected $data")
        onFileSelectResult(filesPicker.onFilesSelected(data))
    }

    /**
     * Puts spaces around the mention so it does not merge with neighbouring text typed by the
     * user.
     */
    fun addUserLink(user: User) {
        val link = getUserTag(user.fullName, user.id)
        postEvent(addText, " ${link.fromHtmlCompat()} ")
    }

    /**
     * Returns the mention text with a trailing space rather than posting it.
     */
    fun addUserLinkToComment(author: PostResponse.Author): String =
        "${getUserTag(author.profile.fullName, author.id).fromHtmlCompat()} "

    private fun getUserTag(userName: String, userId: Long): String {
        val fixedName = userName.replace(" ", "_")
        mentionUsers.add(TagUserData(userId, fixedName))

        return MessageBindHelper.setTextWithTags("@u:$userId", mentionUsers, null, appContext, true)
    }

    /**
     * A null list from the picker means the pick failed, so an error toast is shown.
     */
    private fun onFileSelectResult(selectedFiles: List<SelectedFile>?) {
        if (selectedFiles != null) onFileSelected(selectedFiles)
        else postEvent(showToast, appContext.getString(R.string.file_select_error))
    }

    /**
     * User of the first reaction on the post, or null if the post, its likes or its reactions are
     * missing.
     */
    fun postLikeUser(): PostResponse.Author? {
        return post?.likes?.reactions?.firstOrNull()?.user
    }

    /**
     * Walks a reversed view of the picked files and appends each one not already attached. For
     * picks [a, b] added to an empty list, the result is [b, a]. The whole accumulated list is
     * then posted.
     */
    fun onFileSelected(selectedFiles: List<SelectedFile>) {
        val reverseSelectedFiles = selectedFiles.asReversed()
        reverseSelectedFiles.forEach { selectedFile ->
            if (!attachmentFiles.contains(selectedFile))
                attachmentFiles.add(selectedFile)
        }
        Timber.d("Log: onFileSelected size = ${attachmentFiles.size}")
        postEvent(attachFiles, attachmentFiles)
    }

    /**
     * Runs the picker action on the main thread. On success the files are merged through
     * onFileSelected. On failure the error is logged and its message goes to showError.
     */
    private fun getMedia(action: Single<List<SelectedFile>>, isFile: Boolean = false) {
        subscriptions.add(action.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<List<SelectedFile>>() {
                override fun onSuccess(selectedFiles: List<SelectedFile>) {
                    onFileSelected(selectedFiles)
                }

                override fun onError(t: Throwable) {
                    Timber.e(t)
                    postEvent(showError, t.message)
                }
            }))
    }

    /**
     * Removes by equality and posts no event.
     */
    fun removeFromAttachmentPaths(path: SelectedFile) {
        attachmentFiles.remove(path)
    }

    /**
     * Switches the screen to another post and reloads it from scratch.
     */
    fun reloadPublication(postId: Long) {
        Timber.d("Log: reloadPublication $postId")
        this.postId = postId
        loadStartData(true)
    }

    /**
     * Requests the post with its last page of comments, stores it and sets the poll flags. It then
     * posts PublicationInfo and only after that loads comments. If the post request fails,
     * processError handles it and no comments are requested.
     */
    private fun loadStartData(clearData: Boolean) {
        Timber.d("Log: loadStartData clearData $clearData")
        checkHeaderForAppUpdate()
        subscriptions += publicationsDataSource
            .getPublication(postId, myUserId, Publication.CommentsMode.LAST_PAGE.mode)
            .observeOn(uiScheduler)
            .subscribe({ post ->
                this.post = post

                // A repost takes its poll from the shared post. Revote and the voting block are
                // both on only when currentUserVotes is non-empty, so a null or empty list leaves
                // both off.
                val pollData = post.pollData ?: post.sharedPost?.pollData
                if (pollData == null) {
                    post.showingRevoteButton = false
                    post.votingBlocked = false
                } else {
                    val isVoted = pollData.currentUserVotes?.isNotEmpty() ?: false
                    post.showingRevoteButton = isVoted
                    post.votingBlocked = isVoted
                }

                Timber.d("Log: loadStartData SUCCESS = ${post.bodyHtml}")
                postEvent(setPublicationInfo, PublicationInfo(myUser.toPostAuthor(), post))
                loadComments(clearData)
            }, ::processError)
    }

    /**
     * Stores the alias and loads the publications tagged with it.
     */
    fun loadTags(tagAlias: String) {
        Timber.d("Log: loadTags $tagAlias")
        this.tagAlias = tagAlias

        val loadPublicationsUseCase: Single<PostsData> = getPublications.execute(
            GetPublications.Params(
                null,
                null,
                null,
                null,
                tagAlias,
                true
            )
        )

        subscriptions += loadPublicationsUseCase
            .observeOn(uiScheduler)
            .subscribe({ response ->
                postEvent(showContent, true)
                Timber.d("Log: loadTags SUCCESS Publications posts = ${response.posts?.size}")
                // Posted without an Event wrapper, with an empty list when the response has no
                // posts.
                showTags.postValue(response.posts ?: listOf())
                postEvent(showTagsTitle, tagAlias)
            }, ::processError)
    }

    /**
     * Ignores the offset and relies on loadCommentsUrl for paging.
     */
    internal fun loadMoreComments(offset: Int) {
        Timber.d("Log: loadMoreComments isNoMoreData = $isNoMoreComments")
        if (isNoMoreComments) return

        loadComments(false)
    }

    /**
     * Sends the post id, the clear flag and the stored next-page URL. With clearData the result
     * goes to updateComments, and otherwise to showComments. A null loadMoreUrl marks paging as
     * finished.
     */
    private fun loadComments(clearData: Boolean) {
        subscriptions += commentsUseCase.execute(
            CommentsUseCase.Params(
                postId,
                clearData,
                loadCommentsUrl
            )
        )
            .observeOn(uiScheduler)
            .subscribe({ comments ->
                Timber.d("Log: loadComments SUCCESS clearData $clearData = ${comments.data.size} loadMoreUrl = ${comments.loadMoreUrl}")
                loadCommentsUrl = comments.loadMoreUrl
                isNoMoreComments = comments.loadMoreUrl == null
                if (clearData) postEvent(updateComments, comments.data)
                else postEvent(showComments, comments.data)
            }, ::processError)
    }

    /**
     * Keeps the post in local config under editedPost.
     */
    fun savePublication(post: Post) {
        localConfigDataSource.editedPost = post
    }

    /**
     * Uses the id of the loaded post rather than postId, and does nothing if no post is loaded.
     */
    fun deleteComment(comment: Post.Comment) {
        Timber.d("Log: deleteComment post id = ${post?.id}")
        post?.id?.let { postId ->
            subscriptions += publicationsDataSource.deleteComment(postId, comment.id)
                .observeOn(uiScheduler)
                .subscribe(
                    { postEvent(removeCommentFromList, comment) },
                    { t -> Timber.e(t); processError(t) }
                )
        }
    }

    /**
     * Leaves edit mode, so the next send creates a new comment.
     */
    fun releaseCommentEditing() {
        currentComment = null
        postEvent(releaseCommentEditing, true)
    }

    /**
     * A user without a canUploadVideo value is treated as allowed.
     */
    fun checkIfVideoAvailable() {
        val canUploadVideo = localConfigDataSource.getMyUser().canUploadVideo ?: true
        postEvent(showVideoButton, canUploadVideo)
    }

    /**
     * Fills the input with the comment's plain text from the server, or falls back to its bodyHtml
     * on error. Either way currentComment is set, so the next sendComment edits this comment.
     */
    fun editComment(comment: Post.Comment) {
        subscriptions += publicationsDataSource.getClearComment(comment.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { text ->
                    postEvent(setCommentText, text)
                    currentComment = comment
                },
                { t ->
                    Timber.e(t)
                    currentComment = comment
                    postEvent(setCommentText, comment.bodyHtml)
                }
            )
    }

    private fun isMyComment(comment: Post.Comment) = myUser.id == comment.author.id

    /**
     * Chooses the alert by whether the current user wrote the comment.
     */
    fun showCommentAlert(comment: Post.Comment) {
        val myComment = isMyComment(comment)
        if (myComment) postEvent(showMyCommentAlert, comment)
        else if (!myComment) postEvent(showUserCommentAlert, comment)
    }

    /**
     * Replaces mention links with user ids using a snapshot of mentionUsers, then creates or edits
     * a comment. Attachments are cleared right after the request starts. sendNewComment has
     * already read the file paths by then.
     */
    fun sendComment(message: String, mediaAttachments: List<SelectedFile>?) {
        Amplitude.getInstance().logEvent("Publication: send comment")

        val pushText = TextLinkParser.modifyUserLinksToIds(message, mentionUsers.toList())

        if (currentComment == null) {
            sendNewComment(pushText, mediaAttachments)
        } else {
            updateExistingComment(pushText)
        }
        attachmentFiles.clear()
    }

    /**
     * A null list gives an empty result, and files without a path are dropped.
     */
    fun getFiles(files: List<SelectedFile>?): List<String> {
        return files?.mapNotNull { it.file.path } ?: mutableListOf()
    }

    /**
     * Uploads the files first, then sends the trimmed text along with the upload result. The
     * server's comment is posted to onMessageSended.
     */
    private fun sendNewComment(commentText: String, selectedFiles: List<SelectedFile>?) {
        val files = getFiles(selectedFiles)
        subscriptions += filesDataSource.uploadFiles(files)
            .flatMap { mediaData ->
                publicationsDataSource.sendPublicationComment(
                    postId,
                    commentText.trim(),
                    mediaData
                )
            }
            .observeOn(uiScheduler)
            .subscribe(
                { response ->
                    Timber.d("Log: sendNewComment SUCCESS $response")
                    postEvent(onMessageSended, response)
                }, ::processError
            )
    }

    /**
     * Index of currentComment within the loaded post's comments, or -1 if there is no post or no
     * matching id.
     */
    private fun getCommentIndex(): Int {
        post?.let { oldPost ->
            oldPost.comments.data.forEach { comment ->
                if (comment.id == currentComment?.id) return oldPost.comments.data.indexOf(comment)
            }
        }
        return -1
    }

    /**
     * Saves the edit, then reloads the post with a null comments mode. The index is found while
     * currentComment is still set, before it is cleared. An index of 2 is sent as position 3. An
     * index of -1 makes getOrNull return null, so no update is posted. Only sendComment calls
     * this, and only while currentComment is non-null.
     */
    private fun updateExistingComment(commentText: String) {
        subscriptions += publicationsDataSource.editComment(
            currentComment!!.id,
            commentText.trim()
        )
            .andThen(publicationsDataSource.getPublication(postId, myUserId, null))
            .observeOn(uiScheduler)
            .subscribe(
                { response ->
                    this.post = response
                    val position = getCommentIndex()
                    currentComment = null
                    post?.let { newPost ->
                        newPost.comments.data.getOrNull(position)?.let { updated ->
                            postEvent(
                                onMessageUpdated,
                                updated to position + 1
                            )
                        }
                    }

                    postEvent(changePostAdapterPos, 0 to response)
                    postEvent(releaseCommentEditing, true)
                }, ::processError
            )
    }

    /**
     * Shows loading, and afterwards clears the loading state whether the delete succeeded or
     * failed. On success it posts the id and position so the caller can drop the post.
     */
    fun deletePublication() {
        Timber.d("Log: deletePublication---- $postId postPosition = $postPosition")
        postEvent(showLoading, true)
        subscriptions += publicationsDataSource.deletePublication(postId)
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate {
                postEvent(showContent, true)
                postEvent(dismissLoadingDialog, true)
            }
            .subscribe(
                { postEvent(onPublicationDeletedFromPost, postId to postPosition) },
                { t -> processError(t) }
            )
    }

    /**
     * A second tap is ignored while a request for that comment is pending, and nothing happens
     * without a loaded post. The new state is the opposite of whether the user already likes the
     * comment. The block is lifted after success or failure. A failure is only logged, so the view
     * keeps its old state.
     */
    fun changeCommentLikeState(comment: Post.Comment, adapterPos: Int) {
        if (likeChangeBlocks.indexOfKey(comment.id) < 0 && post != null) {
            likeChangeBlocks.put(comment.id, true)
            val like = !LikesProcessor.isLikedByMe(myUser.id, comment)

            subscriptions += changeCommentLike.execute(
                ChangeCommentLike.Params(
                    post?.id!!,
                    like,
                    comment
                )
            )
                .observeOn(uiScheduler)
                .doAfterTerminate {
                    removeChangeBlock(
                        likeChangeBlocks,
                        comment.id
                    )
                }
                .subscribe(
                    { changeViewCommentLikeState(comment, adapterPos, like) },
                    { t -> Timber.e(t) }
                )
        }
    }

    /**
     * Builds the new likes with LikesProcessor and posts a copied comment with them, leaving the
     * passed comment untouched.
     */
    private fun changeViewCommentLikeState(comment: Post.Comment, pos: Int, like: Boolean) {
        val commentLikes = LikesProcessor.proceedLikeChange(myUser, comment, like)
        val newComment = comment.copy(likes = commentLikes)
        Timber.d("Log: changeViewComment $pos - $newComment")
        postEvent(changeComment, newComment to pos)
    }

    fun isEditablePost(): Boolean = isEditablePost(post)

    /**
     * A post is editable only when its isEditable flag is set and it has no poll, no announcement
     * images, no idea data, no badge and no event data. A null post is not editable.
     */
    private fun isEditablePost(post: Post?): Boolean {
        if (post == null) return false
        return post.isEditable && post.pollData == null &&
                post.announcement?.croppedImage == null &&
                post.announcement?.originalImage == null &&
                post.ideaData == null &&
                post.attachedBadge == null &&
                post.eventData == null
    }

    /**
     * Pairs the current user, converted to an author, with the loaded post for the header.
     */
    data class PublicationInfo(
        val user: PostResponse.Author,
        val post: Post
    )
}
