/*
 * Drives the repost screen, in which the user adds their own text to an existing publication and
 * reposts it. On start it switches the view to post mode, hides the menu and fetches the shared
 * publication, then fills a read-only preview with its body, title, author, formatted date and
 * optional group and badge titles. On submit, processPostAction sends a repost built from the
 * entered text, sharedPostId and groupId. Both requests deliver their results on uiScheduler, and
 * their subscriptions go into the inherited subscriptions container.
 */
package ru.brivavia.main.post

import android.net.Uri
import android.text.TextUtils

import io.reactivex.Scheduler

import ru.brivavia.auth.AuthDataSource
import ru.brivavia.device.CompressVideosFromSharing
import ru.brivavia.device.HandleFileFromSharing
import ru.brivavia.device.HandlePhotosFromSharing
import ru.brivavia.device.MakePhotoByCamera
import ru.brivavia.device.MakeVideoByCamera
import ru.brivavia.device.PickFileFromGallery
import ru.brivavia.device.PickPhotosFromGallery
import ru.brivavia.device.PickVideosFromGallery
import ru.brivavia.publications.CreateRepostPublication
import ru.brivavia.publications.GetPublicationWithPlainText
import ru.brivavia.domain.publications.Publication
import ru.brivavia.utils.LocaleProvider

import timber.log.Timber

class SharePostPresenter constructor(view: View,
                                     uiScheduler: Scheduler,
                                     makePhotoByCamera: MakePhotoByCamera,
                                     pickPhotosFromGallery: PickPhotosFromGallery,
                                     makeVideoByCamera: MakeVideoByCamera,
                                     pickVideosFromGallery: PickVideosFromGallery,
                                     pickFileFromGallery: PickFileFromGallery,
                                     handleFileFromSharing: HandleFileFromSharing,
                                     handlePhotoUri: HandlePhotosFromSharing,
                                     compressVideosFromSharing: CompressVideosFromSharing,
                                     private val createRepostPublication: CreateRepostPublication,
                                     private val getPublicationWithPlainText: GetPublicationWithPlainText,
                                     authData: AuthDataSource)
    : AbsEditPostPresenter(view, uiScheduler, makePhotoByCamera, pickPhotosFromGallery,
        makeVideoByCamera, pickVideosFromGallery, pickFileFromGallery, handleFileFromSharing,
        compressVideosFromSharing, handlePhotoUri, authData) {

    internal var postedIntoColor: Int
    /**
     * groupId and sharedPostId are set from outside the class. The loading and posting requests
     * read them as they stand, so an unset id goes out as -1.
     */
    internal var groupId: Long = -1
    private var text: String? = null
    internal var sharedPostId: Long = -1

    init {
        postedIntoColor = -1
    }

    override fun start() {
        view.changeScreenToPost()
        view.hideMenu()
        loadPublication()
    }

    private fun loadPublication() {
        view.showLoading()
        // LAST_PAGE is passed as the comments mode for the fetched publication.
        val params = GetPublicationWithPlainText.Params(sharedPostId,
                Publication.CommentsMode.LAST_PAGE)
        subscriptions += getPublicationWithPlainText.execute(params)
                .observeOn(uiScheduler)
                .doOnSuccess({ view.showContent() })
                .subscribe(onSuccess@ { post ->
                    val date = LocaleProvider.getFormattedDate(post.createdAt)
                    // A publication with no group, or a group with no title, yields null here, and
                    // that null is passed on to fillRepostData.
                    val intoGroupTitle = post.group?.title?.let {
                        view.getIntoGroupTitle(it)
                    }
                    val authorBadge = post.attachedBadge
                    // The badge title is null unless the publication has an attached badge with an
                    // assignedTo value.
                    val achievementTitle = authorBadge?.assignedTo?.let {
                        view.getBadgeTitle(it)
                    }
                    view.fillRepostData(post.bodyHtml, post.title, post.author.fullName,
                            post.author.photoUrl,
                            date, intoGroupTitle, achievementTitle)
                }, onError@ {
                    // The failure is logged and its message is shown, and that message may be
                    // null.
                    Timber.e(it)
                    view.showError(it.message)
                })
    }

    /**
     * Only the repost text is checked. The title is ignored, so a repost with text and no title
     * counts as filled.
     */
    override fun isDataFilled(text: String, title: String): Boolean {
        return !TextUtils.isEmpty(text)
    }

    override fun processPostAction(text: String, title: String, imageUris: List<Uri>) {
        view.showLoading()
        // The entered text is kept so that reloadAction can tell a post attempt has happened.
        this.text = text
        val params = CreateRepostPublication.Params(text, sharedPostId,
                groupId)
        subscriptions += createRepostPublication.execute(params)
                .observeOn(uiScheduler)
                .subscribe({
                    view.onPosted()
                }, {
                    Timber.e(it)
                    view.showError(it.message)
                })
    }

    /**
     * text becomes non-null only after processPostAction has run. After a post attempt, reload
     * just shows the content again. Before any attempt, it fetches the publication again.
     */
    override fun reloadAction() {
        if (text != null) { // данные уже загружены
            view.showContent()
        } else {
            loadPublication()
        }
    }
}
