/*
 * Pages through a group's documents for a fullscreen image viewer and turns image files into
 * FullscreenData entries for the view. It also shares or downloads single images. loadDocs carries
 * loadMoreUrl, isNoMoreData and the accumulated docs list from one call to the next, and every
 * loaded page is persisted through saveLoadedDocs. Sharing runs in order: show the dialog, load
 * the bitmap with Glide, write it to a file off the UI thread, hand the file to view.shareImage,
 * then dismiss the dialog. All subscriptions go into the inherited subscriptions holder.
 */
package ru.brivavia.fullscreenimage.docs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import io.reactivex.Scheduler
import io.reactivex.Single
import java.io.File
import java.util.Collections
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.base.utils.BitmapUtils
import ru.brivavia.data.RxSchedulers
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.files.Doc
import ru.brivavia.files.DocumentType
import ru.brivavia.files.DownloadFile
import ru.brivavia.files.GetDocs
import ru.brivavia.fullscreenimage.FullscreenData
import ru.brivavia.group.SaveLoadedDocsInFullscreen
import ru.brivavia.utils.rx.UiThread
import timber.log.Timber

class FullscreenDocsPresenter(
    private val view: View,
    private val getGroupDocs: GetDocs,
    private val downloadFile: DownloadFile,
    private val saveLoadedDocsInFullscreen: SaveLoadedDocsInFullscreen,
    startLoadMoreUrl: String?,
    @UiThread private val uiScheduler: Scheduler,
    @UiThread private val rxSchedulers: RxSchedulers
) : SubscriptionsPresenter() {

    interface View {
        fun showMoreImages(images: List<FullscreenData>, isNoMoreData: Boolean, adapterPosition: Int)
        fun shareImage(file: File)
        fun showError(message: String?)
        fun showLoadingDialog()
        fun dismissLoadingDialog()
    }

    override fun start() {}

    /**
     * Starts true when there is no start URL, so loadDocs answers at once without a request. The
     * flag is true whenever loadMoreUrl is null, and the `!!` in loadDocs relies on that.
     */
    internal var isNoMoreData = (startLoadMoreUrl == null)
        private set

    internal var loadMoreUrl = startLoadMoreUrl
        private set
    /**
     * This is the position of the last request that actually started, so reloadDocs retries at the
     * same position. It stays -1 until the first request.
     */
    private var currentLoadAdapterPosition = -1

    /**
     * Grows with every page and is never cleared here.
     */
    private var docs = ArrayList<Doc>()

    internal fun hasLoadedDocs(): Boolean {
        return docs.isNotEmpty()
    }

    /**
     * Intended for retrying after processError has reported a failure.
     */
    internal fun reloadDocs() = loadDocs(currentLoadAdapterPosition)

    internal fun loadDocs(adapterPosition: Int) {
        if (isNoMoreData) {
            view.showMoreImages(Collections.emptyList(), true, adapterPosition)
            return
        }
        currentLoadAdapterPosition = adapterPosition
        subscriptions.add(
            getGroupDocs.execute(GetDocs.ParamsForLoadMore(loadMoreUrl!!))
                .observeOn(uiScheduler)
                .subscribe(
                    { docs ->
                        loadMoreUrl = docs.loadMoreUrl
                        // Nothing here sets it back to false, so the end of the list is final for
                        // this presenter.
                        if (loadMoreUrl == null) isNoMoreData = true
                        this.docs.addAll(docs.docs)
                        // Persists the whole accumulated list each time, not only this page.
                        saveLoadedDocs()
                        val images = ArrayList<FullscreenData>()
                        val size = docs.docs.size
                        // Only FILE documents that have an image become entries; a FILE doc is
                        // assumed to carry a file and a large URL. For example, a page with a
                        // folder, an image-less file and one image file yields one entry.
                        if (size > 0) {
                            var i = 0
                            do {
                                val doc = docs.docs[i]
                                if (doc.documentType == DocumentType.FILE) {
                                    val file = doc.file!!
                                    val image = file.image
                                    if (image != null) images.add(
                                        FullscreenData(
                                            image.urlLarge!!,
                                            image.urlSmall,
                                            file.id,
                                            file.name
                                        )
                                    )
                                }
                            } while (++i < size)
                        }
                        // A page without images: keep loading until images appear or the list ends
                        if (images.isEmpty() && !isNoMoreData) {
                            // Uses the same adapterPosition and a new subscription. For example,
                            // page 1 holds only folders plus a next URL and page 2 holds two
                            // images, so the view receives page 2's two entries at the original
                            // position.
                            loadDocs(adapterPosition)
                        } else {
                            // Can deliver an empty list with isNoMoreData true when the last page
                            // had no images.
                            view.showMoreImages(images, isNoMoreData, adapterPosition)
                        }
                    },
                    { e -> processError(e) }
                )
        )
    }

    /**
     * Only errors are logged; success is ignored and failures never reach the view.
     */
    private fun saveLoadedDocs() {
        subscriptions.add(
            saveLoadedDocsInFullscreen.execute(SaveLoadedDocsInFullscreen.Params(docs))
                .observeOn(uiScheduler)
                .subscribe({ }, { e -> Timber.e(e) })
        )
    }

    /**
     * The dialog is shown before the Glide load starts. A failed load only dismisses it; a ready
     * bitmap goes on to createFileFromBitmap, which dismisses it later.
     */
    internal fun shareImage(context: Context, fullscreenData: FullscreenData) {
        view.showLoadingDialog()
        val target = object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(image: Bitmap, transition: Transition<in Bitmap>?) {
                createFileFromBitmap(context, image)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) =
                view.dismissLoadingDialog()
        }
        ImageLoader.loadWithToken(context, target, fullscreenData.imageUri)
    }

    /**
     * The file is passed to view.shareImage only when non-null, and the dialog closes after either
     * outcome.
     */
    private fun createFileFromBitmap(context: Context, image: Bitmap) {
        subscriptions.add(
            Single.fromCallable { BitmapUtils.createFileFromBitmap(context, image) }
                .subscribeOn(rxSchedulers.io)
                .observeOn(uiScheduler)
                .doAfterTerminate { view.dismissLoadingDialog() }
                .subscribe(
                    { file -> file?.let(view::shareImage) },
                    { e -> Timber.e(e) })
        )
    }

    /**
     * No loading dialog is shown, and failures are reported through processError.
     */
    internal fun downloadImage(sourceUrl: String, filename: String) {
        subscriptions.add(
            downloadFile.execute(DownloadFile.Params(sourceUrl, filename))
                .observeOn(uiScheduler)
                .subscribe({ }, { e -> processError(e) })
        )
    }

    /**
     * The message may be null; it is passed to the view unchanged.
     */
    private fun processError(error: Throwable) {
        Timber.e(error)
        view.showError(error.message)
    }
}
