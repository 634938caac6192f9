/*
 * Stores each kind of shared content in its own property, which anyone can read but only the
 * setters can change. On start it opens the chat selection on the UI thread.
 */
package ru.brivavia.chat.share

import android.os.Parcelable
import io.reactivex.Scheduler
import ru.brivavia.base.SubscriptionsPresenter

/**
 * Keeps what another app shared (a text, an image or a video, or several) while the user
 * chooses the chat ([View.openSelection]) that gets it.
 */
class SharePresenter(
    private val view: View,
    private val uiScheduler: Scheduler
) : SubscriptionsPresenter() {

    interface View {
        fun openSelection()
    }

    /**
     * Each kind is independent: a setter replaces only its own value, and any kind never set stays
     * null.
     */
    var textPlainContent: String? = null
        private set
    var imageContent: Parcelable? = null
        private set
    var videoContent: Parcelable? = null
        private set
    var multipleImageContent: ArrayList<Parcelable?>? = null
        private set
    var multipleVideoContent: ArrayList<Parcelable?>? = null
        private set

    override fun start() {
        // openSelection is posted to uiScheduler rather than run inline, and the returned
        // disposable is added to subscriptions.
        subscriptions += uiScheduler.scheduleDirect { view.openSelection() }
    }

    fun setTextPlainContent(text: String?) {
        textPlainContent = text
    }

    fun setImageContent(uri: Parcelable) {
        imageContent = uri
    }

    fun setVideoContent(uri: Parcelable) {
        videoContent = uri
    }

    fun setMultipleImageContent(uris: ArrayList<Parcelable?>) {
        multipleImageContent = uris
    }

    fun setMultipleVideoContent(uris: ArrayList<Parcelable?>) {
        multipleVideoContent = uris
    }
}
