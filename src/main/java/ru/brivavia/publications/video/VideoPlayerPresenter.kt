/*
 * Decides how a video is handed to the view for playback. With a non-empty auth token, it passes
 * an Authorization header and the given url straight to the view, and rewrites Azure manifests to
 * HLS first. Without a token, it asks getTempFileLink for a temporary link for fileId. It then
 * delivers that link on uiScheduler without headers, keeping the subscription in subscriptions.
 * Nothing runs from start, so a caller must invoke generateVideo.
 */
package ru.brivavia.publications.video

import android.net.Uri
import android.text.TextUtils
import io.reactivex.Scheduler
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.files.GetTempFileLink
import ru.brivavia.utils.rx.UiThread
import timber.log.Timber
import java.util.HashMap

open class VideoPlayerPresenter(private val view: View,
                                private val getTempFileLink: GetTempFileLink?,
                                @UiThread private val uiScheduler: Scheduler?,
                                private val provider: String?,
                                private val fileId: String?,
                                private val url: String?,
                                private val authToken: String?)
    : SubscriptionsPresenter() {

    /**
     * Values compared against provider to choose between the M3U8 and ordinary view methods.
     */
    companion object {
        const val PROVIDER_AZURE = "AzureMediaServices"
        const val PROVIDER_CDN = "VideoMicroservice"
    }

    override fun start() = Unit

    open fun generateVideo() {
        Timber.i("I am in standart player, playing $provider")
        val headers = HashMap<String, String>()
        headers["Authorization"] = "Bearer=" + authToken
        Timber.i("Authtoken: <hidden>, it is not empty? " + !TextUtils.isEmpty(authToken))


        if (!TextUtils.isEmpty(authToken)) {
            if (provider == PROVIDER_AZURE) {
                // Switch the CBC-encrypted manifest to an HLS manifest with AES
                val cuttedDeprectedurl = url!!.replace("manifest(encryption=cbc)", "manifest(format=m3u8-aapl)?aes=true")
                view.showHeadersM3U8(headers, Uri.parse(cuttedDeprectedurl))
            } else {
                // Every non-Azure provider, PROVIDER_CDN included, gets the url unchanged with the
                // header map.
                view.showHeadersOrdinary(headers, Uri.parse(url))
            }
        } else {
            // Loading is shown before the async request. fileId and getTempFileLink must be
            // non-null on this branch, or the call throws before subscribing.
            view.showLoading()
            subscriptions += getTempFileLink!!.execute(GetTempFileLink.Params(fileId!!)).
                    map { Uri.parse(it) }.
                    observeOn(uiScheduler).
                    subscribe({
                        Timber.i("Getting temp file link: ${it.path}")
                        // On the tokenless path only PROVIDER_CDN gets the M3U8 variant, so an
                        // Azure provider falls through to ordinary playback here.
                        when (provider) {
                            PROVIDER_CDN -> view.showNoHeadersM3U8(it)
                            else -> view.showNoHeadersOrdinary(it)
                        }
                    }, {
                        // Any failure, including a bad link, ends in showError with the
                        // throwable's message, which may be null.
                        Timber.e(it)
                        view.showError(it.message)
                    })
        }
    }

    interface View {

        fun showLoading()

        fun showHeadersOrdinary(headers: HashMap<String, String> ,url : Uri)

        fun showNoHeadersOrdinary(url : Uri)

        fun showHeadersM3U8(headers: HashMap<String, String>, url: Uri)

        fun showNoHeadersM3U8(url: Uri)

        fun showError(message: String?)
    }
}
