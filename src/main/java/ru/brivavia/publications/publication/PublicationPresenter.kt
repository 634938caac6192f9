/*
 * Drives the screen for one publication: it loads the current user together with the post and its
 * last page of comments, pages older comments through a server-supplied URL, and handles likes,
 * comments, post deletion, downloads and media picking. Each Rx chain is observed on the UI
 * scheduler and its disposable is added to the inherited subscriptions. myUser and the lateinit
 * post are assigned by loadStartData and must be set before the like, alert and edit methods run.
 * Likes are shown in the view before the request, rolled back on failure and guarded against
 * overlapping requests, and currentComment switches sendComment between creating and editing.
 */
package ru.brivavia.publications.publication

import android.net.Uri

import androidx.collection.LongSparseArray

import com.amplitude.api.Amplitude

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver

import java.io.File
import java.util.Collections

import ru.brivavia.auth.AuthDataSource
import ru.brivavia.auth.GetMyUser
import ru.brivavia.chat.chats.single.future.toMessageFiles
import ru.brivavia.device.MakePhotoByCamera
import ru.brivavia.device.MakeVideoByCamera
import ru.brivavia.device.PickFileFromGallery
import ru.brivavia.device.PickPhotosFromGallery
import ru.brivavia.device.PickVideosFromGallery
import ru.brivavia.files.DownloadFile
import ru.brivavia.files.UploadFiles
import ru.brivavia.publications.Attachment
import ru.brivavia.publications.BasePublicationsPresenter
import ru.brivavia.publications.ChangeCommentLike
import ru.brivavia.publications.ChangePollVote
import ru.brivavia.publications.ChangePostLike
import ru.brivavia.publications.DeleteComment
import ru.brivavia.publications.DeletePublication
import ru.brivavia.publications.EditPublicationComment
import ru.brivavia.publications.GetEditedPost
import ru.brivavia.publications.GetMoreComments
import ru.brivavia.publications.GetPlainComment
import ru.brivavia.publications.GetPublication
import ru.brivavia.publications.LikesProcessor
import ru.brivavia.domain.publications.Post
import ru.brivavia.domain.publications.Publication
import ru.brivavia.publications.SaveEditedPost
import ru.brivavia.publications.SendPublicationComment
import ru.brivavia.users.User
import ru.brivavia.utils.FileHandlingUtils
import ru.brivavia.utils.rx.UiThread

import timber.log.Timber

/**
 * Every request targets the single publication identified by postId; changePollVote is not kept
 * here and is only handed to the base presenter.
 */
class PublicationPresenter(
    private val view: PublicationPresenter.View,
    private val makePhotoByCamera: MakePhotoByCamera,
    private val pickPhotosFromGallery: PickPhotosFromGallery,
    private val makeVideoByCamera: MakeVideoByCamera,
    private val pickVideosFromGallery: PickVideosFromGallery,
    private val pickFilesFromGallery: PickFileFromGallery,
    private val authDataSource: AuthDataSource,
    private val getMyUser: GetMyUser,
    private val downloadFile: DownloadFile,
    private val getPublication: GetPublication,
    private val getMoreComments: GetMoreComments,
    private val deletePublication: DeletePublication,
    private val changePostLike: ChangePostLike,
    private val sendPublicationComment: SendPublicationComment,
    private val editPublicationComment: EditPublicationComment,
    private val changeCommentLike: ChangeCommentLike,
    changePollVote: ChangePollVote,
    private val uploadFiles: UploadFiles,
    private val saveEditedPost: SaveEditedPost,
    private val deleteComment: DeleteComment,
    private val getEditedPost: GetEditedPost,
    private val getPlainComment: GetPlainComment,
    @UiThread private val uiScheduler: Scheduler,
    private val postId: Long
) : BasePublicationsPresenter(view, changePollVote, uiScheduler) {

    companion object {
        /**
         * In this file it serves only as the default argument of View.showMaxAttachmentsToast; the
         * presenter does not enforce the limit itself.
         */
        private const val MAX_ATTACHMENTS_COUNT = 10
    }

    /**
     * Reading it before the first successful load throws UninitializedPropertyAccessException,
     * which affects isEditablePost, the post like handlers and getCommentIndex.
     */
    lateinit var post: Post

    /**
     * Becomes true once a response carries a null loadMoreUrl. Only reloadPublication resets it.
     */
    private var isNoMoreData = false
    /**
     * Assigned only when the server returns a non-null URL. loadMoreComments reads it only while
     * isNoMoreData is false, so it must not run before start data has loaded.
     */
    private lateinit var loadMoreUrl: String

    /**
     * A non-null value means the next sendComment edits this comment instead of posting a new one.
     */
    private var currentComment: Post.Comment? = null

    /**
     * Set before a post-like request and cleared in doAfterTerminate, so taps are ignored until
     * that request succeeds or fails.
     */
    private var blockPostLikeChange = false

    /**
     * A per-comment lock keyed by comment id. Only the presence of a key matters, and the stored
     * Boolean is never read.
     */
    private val likeChangeBlocks = LongSparseArray<Boolean>()

    override fun start() = loadStartData()

    /**
     * loadMoreUrl keeps its old value here, but a new response with a URL overwrites it before it
     * is used again.
     */
    fun reloadPublication() {
        isNoMoreData = false
        loadStartData()
    }

    /**
     * The camera yields a single File, so it is wrapped in a one-element list to share getMedia
     * with the gallery pickers.
     */
    fun makePhotoByCamera() = getMedia(makePhotoByCamera.execute(null).map { Collections.singletonList(it) })

    fun pickPhotoFromGallery() =
        getMedia(pickPhotosFromGallery.execute(PickPhotosFromGallery.Params(true)))

    fun makeVideoByCamera() = getMedia(makeVideoByCamera.execute(null).map { Collections.singletonList(it) })

    fun pickVideoFromGallery() =
        getMedia(pickVideosFromGallery.execute(PickVideosFromGallery.Params(true)))

    /**
     * isFile = true sends the picked files through onFilePicked as Attachments rather than to the
     * view as URIs.
     */
    fun pickFileFromGallery() =
        getMedia(pickFilesFromGallery.execute(PickFileFromGallery.Params(true)), true)

    /**
     * Builds an Attachment from a local file. File.length() returns 0 for a missing file, which is
     * why existence is logged first.
     */
    fun onFilePicked(file: File) {
        Timber.i("File exists: ${file.exists()}")

        val path = file.path
        val mime = FileHandlingUtils.getMimeTypeFromLocal(path)
        val name = file.name
        val size = file.length()
        Timber.i("Path: $path, name: $name, mime: $mime")

        // The local path fills both the first and fourth constructor slots. The picked File is
        // also kept on the attachment through chosenFile.
        val attachment = Attachment(path, name, mime, path, size, null, null, null, null)
        attachment.chosenFile = file
        view.onFilePicked(attachment)
    }

    /**
     * Subscribes and observes on uiScheduler, so the picker runs and reports on the UI thread.
     * Errors go to view.showError with the throwable's message, which may be null.
     */
    private fun getMedia(action: Single<List<File>>, isFile: Boolean = false) {
        action
            .subscribeOn(uiScheduler)
            .observeOn(uiScheduler)
            .subscribeWith(object : DisposableSingleObserver<List<File>>() {
                override fun onSuccess(files: List<File>) {
                    // Picked items are passed to the view starting from the last one
                    for (file in files.asReversed()) {
                        // Example: for picked files [a, b, c], the view receives c, then b, then
                        // a, each as an Attachment or as a file URI.
                        if (isFile) {
                            onFilePicked(file)
                        } else {
                            view.onMediaPicked(Uri.fromFile(file))
                        }
                    }
                }

                override fun onError(error: Throwable) {
                    Timber.d(error)
                    view.showError(error.message)
                }
            })
            .apply { subscriptions += this }
    }

    /**
     * The dialog is dismissed in doAfterTerminate, so it closes whether the deletion succeeds or
     * fails.
     */
    fun deletePublication() {
        view.showLoadingDialog()
        deletePublication.execute(DeletePublication.Params(postId))
            .observeOn(uiScheduler)
            .doAfterTerminate { view.dismissLoadingDialog() }
            .subscribe({ view.onPublicationDeleted() }, ::processError)
            .apply { subscriptions += this }
    }

    /**
     * zip emits only when both the user and the post arrive. If either fails, processError runs
     * and no state changes. LAST_PAGE asks for the last page of comments.
     */
    private fun loadStartData() {
        Single.zip(getMyUser.execute(null),
            getPublication.execute(GetPublication.Params(postId, Publication.CommentsMode.LAST_PAGE))) { user: User, post: Post ->
            user to post
        }
            .observeOn(uiScheduler)
            .subscribe(
                {
                    myUser = it.first
                    post = it.second
                    val comments = it.second.comments.data
                    // Example: a null loadMoreUrl sets isNoMoreData, so the view receives
                    // hasMoreComments = false.
                    if (it.second.comments.loadMoreUrl == null) {
                        isNoMoreData = true
                    } else {
                        loadMoreUrl = it.second.comments.loadMoreUrl!!
                    }
                    view.onStartDataLoaded(it.first, it.second, comments, !isNoMoreData)
                },
                ::processError
            )
            .apply { subscriptions += this }
    }


    /**
     * When paging is exhausted, no request is made and the view immediately gets an empty list
     * with hasMoreComments = false.
     */
    fun loadMoreComments() {
        if (isNoMoreData) {
            view.showMoreComments(Collections.emptyList(), !isNoMoreData)
            return
        }
        getMoreComments.execute(GetMoreComments.Params(loadMoreUrl))
            .observeOn(uiScheduler)
            .subscribe(
                {
                    // Same paging rule as in loadStartData: a null URL ends paging, and any other
                    // value becomes the next page to fetch.
                    if (it.loadMoreUrl == null) {
                        isNoMoreData = true
                    } else {
                        loadMoreUrl = it.loadMoreUrl!!
                    }
                    view.showMoreComments(it.data, !isNoMoreData)
                },
                ::processError
            )
            .apply { subscriptions += this }

    }

    /**
     * Both callbacks are empty, so the view hears nothing about success or failure. The parameter
     * shadows the post property and leaves it unchanged.
     */
    fun savePublication(post: Post) {
        saveEditedPost.execute(SaveEditedPost.Params(post))
            .observeOn(uiScheduler)
            .subscribe(
                {},
                {}
            )
            .apply { subscriptions += this }
    }

    fun changePostLikeState(post: Post) {
        if (blockPostLikeChange) return
        // Stores the caller's copy so the optimistic change is built on the post the view
        // currently shows.
        this.post = post

        blockPostLikeChange = true
        val like = LikesProcessor.isLikedByMe(myUser.id, post)
        changeViewPostLikeState(like)

        changePostLike.execute(ChangePostLike.Params(like, post))
            .observeOn(uiScheduler)
            .doAfterTerminate { blockPostLikeChange = false }
            .subscribe(
                {},
                { changeViewPostLikeState(!like) }
            )
            .apply { subscriptions += this }
    }

    /**
     * isLiked is the state before the change, so !isLiked is the target passed to LikesProcessor.
     * The analytics event is also logged when a failed request rolls the state back.
     */
    private fun changeViewPostLikeState(isLiked: Boolean) {
        val action = if (isLiked) "removed like from post" else "liked post"
        Amplitude.getInstance().logEvent("Publication: $action")

        val newLikes = LikesProcessor.proceedLikeChange(myUser, post, !isLiked)
        post = post.copy(likes = newLikes)
        view.changePost(post)
    }

    /**
     * The else-if branch is just the negation of the first test, so exactly one of the two alerts
     * is shown.
     */
    fun showCommentAlert(comment: Post.Comment) {
        val isMyComment = isMyComment(comment)
        if (isMyComment) {
            view.showMyCommentAlert(comment)
        } else if (!isMyComment) {
            view.showUserCommentAlert(comment)
        }
    }

    /**
     * Matches by user id and requires myUser to be set.
     */
    private fun isMyComment(comment: Post.Comment) = myUser.id == comment.author.id

    fun changeCommentLikeState(comment: Post.Comment, adapterPos: Int) {
        // indexOfKey is non-negative only while a request for this comment is still in flight, so
        // repeated taps are dropped.
        if (likeChangeBlocks.indexOfKey(comment.id) >= 0) return
        likeChangeBlocks.put(comment.id, true)

        val like = LikesProcessor.isLikedByMe(myUser.id, comment)

        // The returned copy is kept so a rollback starts from the optimistically changed comment,
        // not the stale one passed in.
        val newComment = changeViewCommentLikeState(comment, adapterPos, like)

        changeCommentLike.execute(ChangeCommentLike.Params(like, comment))
            .observeOn(uiScheduler)
            .doAfterTerminate { removeChangeBlock(likeChangeBlocks, comment.id) }
            .subscribe(
                {},
                { changeViewCommentLikeState(newComment, adapterPos, !like) }
            )
            .apply { subscriptions += this }
    }

    /**
     * Copies the comment with the updated likes, pushes it to the view row at adapterPos, and
     * returns the copy to the caller.
     */
    private fun changeViewCommentLikeState(comment: Post.Comment, adapterPos: Int, isLiked: Boolean): Post.Comment {
        val action = if (isLiked) "liked comment" else "removed like from comment"
        Amplitude.getInstance().logEvent("Publication: $action")

        val newLikes = LikesProcessor.proceedLikeChange(myUser, comment, !isLiked)
        val newComment = comment.copy(likes = newLikes)
        view.changeComment(newComment, adapterPos)
        return newComment
    }

    /**
     * Success is ignored; only failures reach the user, through processError.
     */
    internal fun downloadFile(sourceUrl: String, filename: String) {
        downloadFile.execute(DownloadFile.Params(sourceUrl, filename))
            .observeOn(uiScheduler)
            .subscribe(
                {},
                ::processError
            )
            .apply { subscriptions += this }
    }

    /**
     * When editing, only the text is used, and any attachments are ignored.
     */
    fun sendComment(message: String, mediaAttachments: List<Uri>?, fileAttachments: List<Uri>?) {
        if (currentComment == null) {
            sendNewComment(message, mediaAttachments, fileAttachments)
        } else {
            updateExistingComment(message)
        }
    }

    fun isEditablePost() = isEditablePost(post)


    /**
     * A null list yields an empty list, and URIs whose path is null are dropped.
     */
    fun getFiles(files: List<Uri>?) = files?.mapNotNull { it.path } ?: arrayListOf()

    /**
     * Media paths come before file paths in the upload list. After uploading, the comment is sent
     * with the upload result, and then the whole post is fetched again.
     */
    private fun sendNewComment(message: String, mediaAttachments: List<Uri>?, fileAttachments: List<Uri>?) {
        val filePaths = getFiles(mediaAttachments)
        val transferFiles = getFiles(fileAttachments)
        val files = filePaths + transferFiles

        uploadFiles.execute(UploadFiles.Params(files.toMessageFiles()))
                .flatMapCompletable {
                    sendPublicationComment.execute(SendPublicationComment.Params(postId, message.trim(), it))
                }
                .andThen(getPublication.execute(GetPublication.Params(postId, null)))
                .observeOn(uiScheduler)
                .subscribe(
                        {
                            post = it

                            val comments = post.comments.data
                            // The last comment of the fetched list is treated as the one just
                            // sent.
                            view.onMessageSended(comments[comments.size - 1])
                            // Updates the comment count shown on the previous screen
                            view.changePost(it)
                        },
                        ::processError)
                .apply { subscriptions += this }

    }

    /**
     * Scans the comments by id and returns the first match, or -1 when none matches or
     * currentComment is null.
     */
    private fun getCommentIndex(): Int {
        post.comments.data.forEach {
            if (it.id == currentComment?.id) {
                return post.comments.data.indexOf(it)
            }
        }
        return -1
    }

    private fun updateExistingComment(message: String) {
        // currentComment!! relies on sendComment calling this only when currentComment is
        // non-null.
        editPublicationComment.execute(EditPublicationComment.Params(currentComment!!.id, message.trim()))
            .andThen(getPublication.execute(GetPublication.Params(postId, null)))
            .observeOn(uiScheduler)
            .subscribe(
                {
                    post = it

                    // The index must be looked up before currentComment is cleared, because
                    // getCommentIndex matches on it.
                    val index = getCommentIndex()
                    currentComment = null
                    // The view receives the list index plus one. Example: an edited comment at
                    // index 2 is reported as 3. If the comment is no longer found, only the post
                    // refresh and edit release happen.
                    if (index >= 0) view.onMessageUpdated(post.comments.data[index], index + 1)
                    view.changePost(it)
                    view.releaseCommentEditing()
                },
                ::processError
            )
            .apply { subscriptions += this }
    }

    /**
     * Leaves edit mode, so the next sendComment creates a new comment.
     */
    fun releaseCommentEditing() {
        currentComment = null
        view.releaseCommentEditing()
    }

    /**
     * currentComment is set only after the text arrives, so a send before then posts a new
     * comment. If the plain text cannot be loaded, the comment's bodyHtml is used instead. This
     * chain observes on AndroidSchedulers.mainThread() rather than uiScheduler.
     */
    fun editComment(comment: Post.Comment) {
        getPlainComment.execute(GetPlainComment.Params(comment.id))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    view.setCommentText(it)
                    currentComment = comment
                },
                {
                    Timber.e(it)
                    currentComment = comment

                    view.setCommentText(comment.bodyHtml)
                })
            .apply { subscriptions += this }
    }

    /**
     * The comment is removed from the list only after the server confirms the deletion.
     */
    fun deleteComment(comment: Post.Comment) {
        deleteComment.execute(DeleteComment.Params(comment))
                .observeOn(uiScheduler)
                .subscribe(
                        { view.removeCommentFromList(comment) },
                        { Timber.e(it); processError(it) })
                .apply { subscriptions += this }

    }

    /**
     * A null canUploadVideo counts as allowed. There is no observeOn, so the view is called on
     * whatever thread myUser() emits on, and errors are only logged.
     */
    fun checkIfVideoAvailable() {
        authDataSource.myUser()
                .map { it.canUploadVideo ?: true }
                .subscribe({ view.showVideoButton(it) }, { Timber.e(it) })
                .apply { subscriptions += this }
    }

    /**
     * The edited post is pushed to the view only; the stored post is left unchanged.
     */
    fun changePublication() {
        getEditedPost.execute(null)
                .observeOn(uiScheduler)
                .subscribe(
                        { view.changePost(it) },
                        { Timber.e(it) })
                .apply { subscriptions += this }
    }

    /**
     * The callbacks this presenter drives on the screen, added to those of the base View.
     */
    interface View : BasePublicationsPresenter.View {
        // Comments
        fun changeComment(comment: Post.Comment, adapterPos: Int)

        /**
         * hasMoreComments is false once the server stops returning a next-page URL.
         */
        fun showMoreComments(comments: MutableList<Post.Comment>, hasMoreComments: Boolean)

        fun onMessageSended(comment: Post.Comment)

        /**
         * index is the comment's list position plus one.
         */
        fun onMessageUpdated(comment: Post.Comment, index: Int)

        fun setCommentText(text: String)

        fun removeCommentFromList(comment: Post.Comment)

        fun releaseCommentEditing()

        // Publication
        fun onStartDataLoaded(
            user: User,
            post: Post,
            comments: MutableList<Post.Comment>,
            hasMoreComments: Boolean
        )

        fun onPublicationDeleted()

        fun changePost(post: Post)

        fun showMyCommentAlert(comment: Post.Comment)

        fun showUserCommentAlert(comment: Post.Comment)

        // Other stuff
        fun showVideoButton(it: Boolean)

        fun showUploadVideoNotAllowedError()

        /**
         * The default is MAX_ATTACHMENTS_COUNT, which is 10.
         */
        fun showMaxAttachmentsToast(maxCount: Int = MAX_ATTACHMENTS_COUNT)

        fun hideAttachmentRVs()

        fun onMediaPicked(imagePath: Uri)

        fun onFilePicked(attachment: Attachment)

        fun showLoadingDialog()

        fun dismissLoadingDialog()
    }
}
