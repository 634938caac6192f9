/*
 * Base presenter for the post-editing screens. It gathers text, photos, videos and documents from
 * sharing, camera, gallery and file pickers. Each source is wrapped as a Single<List<File>> and
 * passed through getMedia, which hands results to the View as media URIs or as file attachments
 * and turns permission errors into their own callbacks. It also tracks the top-menu screen type
 * and whether video upload is allowed. Subclasses supply reloading, posting and validation.
 */
package ru.brivavia.main.post

import android.net.Uri
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.observers.DisposableSingleObserver

import java.io.File
import java.util.Collections

import ru.brivavia.MainApp
import ru.brivavia.auth.AuthDataSource
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.base.utils.UriUtils
import ru.brivavia.data.device.photo.errors.NeverAskedAgainPermissionException
import ru.brivavia.data.device.photo.errors.PermissionDeniedException
import ru.brivavia.device.CompressVideosFromSharing
import ru.brivavia.device.HandleFileFromSharing
import ru.brivavia.device.HandlePhotosFromSharing
import ru.brivavia.device.MakePhotoByCamera
import ru.brivavia.device.MakeVideoByCamera
import ru.brivavia.device.PickFileFromGallery
import ru.brivavia.device.PickPhotosFromGallery
import ru.brivavia.device.PickVideosFromGallery
import ru.brivavia.main.post.delegates.TopMenuEnum
import ru.brivavia.main.post.delegates.TopMenuItem
import ru.brivavia.main.post.delegates.TopMenuItems
import ru.brivavia.publications.Attachment
import ru.brivavia.domain.publications.Post
import ru.brivavia.publications.publication.user.UserViewModel
import ru.brivavia.rewards.RewardForSend
import ru.brivavia.users.User
import ru.brivavia.utils.FileHandlingUtils

import timber.log.Timber

/**
 * The injected use cases each produce files for one media source. authDataSource is used only to
 * read the current user's video-upload permission.
 */
abstract class AbsEditPostPresenter(
        protected val view: View,
        protected val uiScheduler: Scheduler,
        protected val makePhotoByCamera: MakePhotoByCamera,
        protected val pickPhotosFromGallery: PickPhotosFromGallery,
        protected val makeVideoByCamera: MakeVideoByCamera,
        protected val pickVideosFromGallery: PickVideosFromGallery,
        protected val pickFileFromGallery: PickFileFromGallery,
        protected val handleFileFromSharing: HandleFileFromSharing,
        protected val compressVideosFromSharing: CompressVideosFromSharing,
        protected val handlePhotoUri: HandlePhotosFromSharing,
        protected val authDataSource: AuthDataSource
) : SubscriptionsPresenter() {

    /**
     * Callbacks the presenter drives. Media arrives through onMediaPicked, and documents arrive as
     * ready-built attachments through onFilePicked.
     */
    interface View {

        fun getIntoGroupTitle(title: String): Spanned

        fun getBadgeTitle(assignedTo: List<Post.UserShortInfo>): SpannableStringBuilder

        fun addText(text: String)

        fun showError(message: String?)

        fun showLoading()

        fun showContent()

        fun onDatePicked(text: String, isStart: Boolean)

        fun onTimePicked(text: String, isStart: Boolean)

        fun onMediaPicked(imagePath: Uri)

        fun onFilePicked(attachment: Attachment)

        fun onDeniedPermission(message: String)

        fun onNeverAskedAgainPermission(message: String)

        fun onPosted(postId: Long? = null)

        fun showVideoButton(isAvailable: Boolean?)

        fun showVideoAlertDialog(postId: Long?)

        fun changeScreenToAward()

        fun changeScreenToPost()

        fun changeScreenToAnnouncement()

        fun changeScreenToEvent()

        fun changeScreenToSurvey()

        fun changeScreenToIdea()

        fun hideMenu()

        fun resetTopMenu(items: List<TopMenuItem>)

        fun onRewardsLoaded(it: List<RewardForSend>)

        fun setAwardingUser(text: String)

        fun showMessage(text: Int)

        fun fillPostData(text: String,
                         editTitle: Boolean = false,
                         title: String? = null,
                         imageUris: List<Uri>? = null)

        fun fillRepostData(text: String,
                           title: String,
                           fullName: String,
                           photoUrl: String,
                           createdAt: String,
                           postedIntoGroupTitle: Spanned,
                           attachedBadgeTitle: Spanned)
    }

    abstract fun reloadAction()

    /**
     * Callers that leave out title pass EMPTY_TITLE, the empty constant from the companion object.
     */
    abstract fun processPostAction(text: String, title: String = EMPTY_TITLE, imageUris: List<Uri>)

    abstract fun isDataFilled(text: String, title: String): Boolean

    /**
     * The single sharing fields are cast to Uri in checkSharingContents, so a Parcelable of any
     * other type throws ClassCastException there. Elements of the list fields are cast the same
     * way.
     */
    var imageContent: Parcelable? = null

    var multipleImageContent: ArrayList<Parcelable>? = null

    var videoContent: Parcelable? = null

    var multipleVideoContent: ArrayList<Parcelable>? = null

    var documentContent: Parcelable? = null

    var multipleDocumentContent: ArrayList<Parcelable>? = null

    /**
     * Passed to view.addText as it stands when checkSharingContents runs.
     */
    var textPlainContent: String? = null

    /**
     * Overwritten by changeScreenMode with the id of any item selected, including ids that have no
     * matching screen switch.
     */
    var currentScreenType = TopMenuEnum.POST

    /**
     * Starts false and becomes true only after checkIfVideoAvailable's subscription emits. Until
     * then, checkSharingContents skips shared videos.
     */
    var isVideoAvailable: Boolean = false

    var isVideoChosen: Boolean = false

    var announcementImage: Uri? = null
    /**
     * Set together with the view label by setAwarding.
     */
    var awardingUser: UserViewModel? = null

    /**
     * Each source is checked on its own, so one call can add text, images, videos and documents
     * together. Every non-empty source starts a separate subscription through getMedia.
     */
    fun checkSharingContents() {
        textPlainContent?.let {
            view.addText(it)
        }

        // When UriUtils.getPath returns null, the empty string is passed on in its place.
        if (imageContent != null) {
            val insta = MainApp.getInstance()
            val path = UriUtils.getPath(insta, imageContent as Uri)

            getMedia(handlePhotoUri.execute(HandlePhotosFromSharing.Params(listOf(path
                    ?: ""))))
        }

        multipleImageContent?.let {
            val paths = it.map {
                UriUtils.getPath(MainApp.getInstance(), it as Uri) ?: ""
            }

            getMedia(handlePhotoUri.execute(HandlePhotosFromSharing.Params(paths)))
        }

        // Shared videos are not passed through a use case. Their paths are wrapped into File
        // objects directly.
        if (isVideoAvailable) {
            if (videoContent != null) {
                val insta = MainApp.getInstance()
                val path = UriUtils.getPath(insta, videoContent as Uri) ?: ""

                // fromCallable creates the File list only when getMedia subscribes.
                val videos = Single.fromCallable {
                    listOf(File(path))
                }

                getMedia(videos)
            }

            multipleVideoContent?.let {
                val paths = it.map {
                    UriUtils.getPath(MainApp.getInstance(), it as Uri) ?: ""
                }

                val videos = Single.fromCallable { paths.map { File(it) } }

                getMedia(videos)
            }
        }

        // Documents go through getMedia with isFile = true, so each result becomes an Attachment
        // through onFilePicked rather than a media URI.
        if (documentContent != null) {
            val insta = MainApp.getInstance()
            val path = UriUtils.getPath(insta, documentContent as Uri)

            getMedia(handleFileFromSharing.execute(HandleFileFromSharing.Params(listOf(path
                    ?: ""))), true)
        }

        multipleDocumentContent?.let {
            val paths = it.map {
                UriUtils.getPath(MainApp.getInstance(), it as Uri) ?: ""
            }

            getMedia(handleFileFromSharing.execute(HandleFileFromSharing.Params(paths)), true)
        }
    }

    /**
     * The screen switch and the state update are separate steps. An id not listed in the when
     * switches no screen but still becomes currentScreenType.
     */
    fun changeScreenMode(item: TopMenuItem) {
        when (item.id) {
            TopMenuEnum.AWARD -> view.changeScreenToAward()
            TopMenuEnum.POST -> view.changeScreenToPost()
            TopMenuEnum.ANNOUNCEMENT -> view.changeScreenToAnnouncement()
            TopMenuEnum.EVENT -> view.changeScreenToEvent()
            TopMenuEnum.SURVEY -> view.changeScreenToSurvey()
            TopMenuEnum.IDEA -> view.changeScreenToIdea()
            else -> {
            }
        }
        currentScreenType = item.id

        // map changes isActive on the shared TopMenuItems.ALL objects in place and returns those
        // same objects. The list given to resetTopMenu is therefore the global items, with exactly
        // the items matching currentScreenType active. Selecting EVENT, for example, marks EVENT
        // active and clears all the others.
        TopMenuItems.ALL.map {
            it.isActive = it.id == currentScreenType
            it
        }.run {
            view.resetTopMenu(this)
        }
    }

    /**
     * If the user's canUploadVideo is null, upload is treated as allowed. On error the failure is
     * only logged, so isVideoAvailable keeps its previous value and the button is not updated.
     */
    fun checkIfVideoAvailable() {
        subscriptions +=
                authDataSource.myUser()
                        .map { user: User -> user.canUploadVideo ?: true }
                        .subscribe({
                            isVideoAvailable = it ?: true

                            view.showVideoButton(isVideoAvailable)
                        }) { t: Throwable? -> Timber.e(t) }
    }

    /**
     * The trailing space separates the tag from what is typed next. For example, topic "news"
     * inserts "#news ".
     */
    fun addHashTag(topicName: String) {
        view.addText("#$topicName ")
    }

    fun addUserLink(userAlias: String) {
        view.addText("@$userAlias ")
    }

    fun setAwarding(user: UserViewModel) {
        awardingUser = user
        view.setAwardingUser(user.name)
    }

    /**
     * The camera yields one file, which is wrapped in a one-element list to fit getMedia's
     * signature.
     */
    fun makePhotoByCamera() {
        val action = makePhotoByCamera.execute(null)
                .map { Collections.singletonList(it) }

        getMedia(action)
    }

    /**
     * Picked files are treated as documents, not media.
     */
    fun pickFileFromSystem() {
        val action = pickFileFromGallery.execute(null)
        getMedia(action, true)
    }

    fun pickPhotoFromGallery() {
        val action = pickPhotosFromGallery.execute(PickPhotosFromGallery.Params(true))
        getMedia(action)
    }

    fun makeVideoByCamera() {
        val action = makeVideoByCamera.execute(null)
                .map { Collections.singletonList(it) }

        getMedia(action)
    }

    fun pickVideoFromGallery() {
        val action = pickVideosFromGallery.execute(PickVideosFromGallery.Params(true))
        getMedia(action)
    }

    /**
     * Both url and originalFileName hold the local path. File.length() returns 0 for a missing
     * file, which is why existence is logged first. chosenFile keeps the File itself on the
     * attachment.
     */
    fun onFilePicked(file: File) {
        Timber.i("File exists: ${file.exists()}")
        val path = file.path
        val mime = FileHandlingUtils.getMimeTypeFromLocal(path)
        val name = file.name
        val size = file.length()
        Timber.i("Path: $path, name: $name, mime: $mime")

        val attachment = Attachment(
                url = path,
                name = name,
                mimeType = mime,
                originalFileName = path,
                size = size)
        attachment.chosenFile = file

        view.onFilePicked(attachment)
    }

    /**
     * Shared sink for every media source. Both subscription and observation use uiScheduler, so
     * the source's work and the View callbacks run on that scheduler. The disposable is added to
     * subscriptions.
     */
    private fun getMedia(action: Single<List<File>>, isFile: Boolean = false) {
        subscriptions +=
                action.subscribeOn(uiScheduler)
                        .observeOn(uiScheduler)
                        .subscribeWith(object : DisposableSingleObserver<List<File>>() {
                            override fun onSuccess(files: List<File>) {
                                // files are handled in reverse of the order the picker returned them

                                files.asReversed().forEach {
                                    if (isFile)
                                        onFilePicked(it)
                                    else
                                        view.onMediaPicked(Uri.fromFile(it))
                                }
                            }

                            // Permission exceptions reach the view only when they carry a message;
                            // otherwise they are just logged. Any other error is shown even if its
                            // message is null.
                            override fun onError(error: Throwable) {
                                Timber.d(error)
                                when (error) {
                                    is NeverAskedAgainPermissionException -> {
                                        error.message?.let { view.onNeverAskedAgainPermission(it) }
                                    }
                                    is PermissionDeniedException -> {
                                        error.message?.let { view.onDeniedPermission(it) }
                                    }
                                    else -> {
                                        view.showError(error.message)
                                    }
                                }

                            }
                        })
    }

    /**
     * EMPTY_TITLE is the default title for processPostAction.
     */
    companion object {
        private const val EMPTY_TITLE = ""
    }
}
