/*
 * Writes a bitmap to a file on the io scheduler and passes the file to the view on the UI
 * scheduler. The view's loading dialog is dismissed once that work ends, whether it succeeded or
 * failed.
 */
package ru.brivavia.fullscreenimage

import android.content.Context
import android.graphics.Bitmap
import io.reactivex.Scheduler
import io.reactivex.Single
import java.io.File
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.base.utils.BitmapUtils
import ru.brivavia.data.RxSchedulers
import ru.brivavia.utils.rx.UiThread
import timber.log.Timber

class FullscreenPresenter(
    private val view: View,
    @UiThread private val uiScheduler: Scheduler,
    @UiThread private val rxSchedulers: RxSchedulers
) : SubscriptionsPresenter() {

    interface View {
        fun onFileFromBitmapCreated(file: File)
        fun showLoadingDialog()
        fun dismissLoadingDialog()
    }

    override fun start() {}

    /**
     * The callable runs on rxSchedulers.io and view calls run on uiScheduler. doAfterTerminate
     * runs after both the success and the error callback, so the dialog is closed in both cases.
     * onFileFromBitmapCreated is called only for a non-null file, and errors are only logged.
     */
    internal fun createFileFromBitmap(context: Context, image: Bitmap) {
        subscriptions.add(
            Single.fromCallable { BitmapUtils.createFileFromBitmap(context, image) }
                .subscribeOn(rxSchedulers.io)
                .observeOn(uiScheduler)
                .doAfterTerminate { view.dismissLoadingDialog() }
                .subscribe(
                    { file -> file?.let { view.onFileFromBitmapCreated(it) } },
                    { e -> Timber.e(e) })
        )
    }
}
