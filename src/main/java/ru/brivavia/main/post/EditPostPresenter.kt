/*
 * Edits an existing post. start switches the view to post mode, hides the menu and loads the
 * publication, whose announcement flag then decides how input is checked and sent.
 * processPostAction sends the text, plus the title for announcements, through the matching edit
 * use case, saves the returned post and passes it to the view. setPostId must come before start,
 * because every request dereferences postId with !!.
 */
package ru.brivavia.main.post

import android.net.Uri
import android.text.TextUtils

import io.reactivex.Scheduler
import io.reactivex.Single

import ru.brivavia.auth.AuthDataSource
import ru.brivavia.device.CompressVideosFromSharing
import ru.brivavia.device.HandleFileFromSharing
import ru.brivavia.device.HandlePhotosFromSharing
import ru.brivavia.device.MakePhotoByCamera
import ru.brivavia.device.MakeVideoByCamera
import ru.brivavia.device.PickFileFromGallery
import ru.brivavia.device.PickPhotosFromGallery
import ru.brivavia.device.PickVideosFromGallery
import ru.brivavia.publications.EditAnnouncement
import ru.brivavia.publications.EditPublication
import ru.brivavia.publications.GetPublicationWithPlainText
import ru.brivavia.domain.publications.Post
import ru.brivavia.domain.publications.Publication
import ru.brivavia.publications.SaveEditedPost

import timber.log.Timber

class EditPostPresenter(
    view: AbsEditPostPresenter.View,
    uiScheduler: Scheduler,
    makePhotoByCamera: MakePhotoByCamera,
    pickPhotosFromGallery: PickPhotosFromGallery,
    makeVideoByCamera: MakeVideoByCamera,
    pickVideosFromGallery: PickVideosFromGallery,
    pickFileFromGallery: PickFileFromGallery,
    handleFileFromSharing: HandleFileFromSharing,
    handlePhotoUri: HandlePhotosFromSharing,
    compressVideosFromSharing: CompressVideosFromSharing,
    private val getPublicationWithPlainText: GetPublicationWithPlainText,
    private val editPublication: EditPublication,
    private val editAnnouncement: EditAnnouncement,
    private val saveEditedPost: SaveEditedPost,
    authData: AuthDataSource
) : AbsEditPostPresenter(
    view, uiScheduler, makePhotoByCamera, pickPhotosFromGallery, makeVideoByCamera, pickVideosFromGallery,
    pickFileFromGallery, handleFileFromSharing, compressVideosFromSharing, handlePhotoUri, authData
) {
    private var postId: Long? = null
    private var text: String? = null
    private var title: String? = null
    /**
     * Stays false until a load succeeds, so before that only the text is required and sent.
     */
    private var isAnnouncement: Boolean = false

    fun setPostId(postId: Long) {
        this.postId = postId
    }

    override fun start() {
        view.changeScreenToPost()
        view.hideMenu()
        this.loadPublication()
    }

    private fun loadPublication() {
        view.showLoading()

        // Comments are requested from the last page, and a null postId throws here.
        val params = GetPublicationWithPlainText.Params(postId!!, Publication.CommentsMode.LAST_PAGE)

        subscriptions += getPublicationWithPlainText.execute(params)
            .observeOn(uiScheduler)
            .doOnSuccess { view.showContent() }
            .subscribe({ post ->
                isAnnouncement = post.isAnnouncement
                view.fillPostData(post.bodyHtml, isAnnouncement, post.title)

            }, { e ->
                Timber.e(e)
                // A failed load leaves isAnnouncement unchanged, and reloadAction retries the load
                // while nothing has been submitted.
                view.showError(e.message)
            })
    }

    override fun isDataFilled(text: String, title: String): Boolean {
        // Announcements need both fields; for example, text "hi" with an empty title fails here
        // but passes for a plain post.
        return if (isAnnouncement) !TextUtils.isEmpty(text) && !TextUtils.isEmpty(title) else !TextUtils.isEmpty(
            text
        )
    }

    override fun processPostAction(text: String, title: String, imageUris: List<Uri>?) {
        view.showLoading()

        this.text = text

        val single: Single<Post> = if (isAnnouncement) {
            this.title = title

            editAnnouncement.execute(
                EditAnnouncement.Params(
                    postId!!,
                    text,
                    title
                )
            )

        } else {
            editPublication.execute(EditPublication.Params(postId!!, text))

        }

        // The server's edited post is saved before the view hears of it on uiScheduler, and a
        // failure at either step ends in showError.
        subscriptions += single
            .flatMap { post -> saveEditedPost.execute(SaveEditedPost.Params(post)) }
            .observeOn(uiScheduler)
            .subscribe({
                // When a video is chosen, the saved post goes to the video alert dialog instead of
                // onPosted.
                if (isVideoChosen) {
                    view.showVideoAlertDialog(it)

                } else {
                    view.onPosted(it)

                }
            }, {
                Timber.e(it)

                view.showError(it.message)
            })
    }

    override fun reloadAction() {
        // Once any submit has set text, a reload only shows the form again and keeps the input;
        // otherwise the publication is fetched anew.
        if (text != null || title != null) {
            view.showContent()

        } else {
            loadPublication()

        }
    }
}
