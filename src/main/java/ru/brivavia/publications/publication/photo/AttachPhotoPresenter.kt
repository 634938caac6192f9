/*
 * Presents photo attachment. Each action runs a device use case with a null parameter, subscribes
 * and observes on the UI scheduler, and adds the subscription to the inherited subscriptions
 * collection. Successes go straight to the View. Every failure goes through processError, which
 * sends permission exceptions to their own callbacks and everything else to showError.
 */
package ru.brivavia.publications.publication.photo

import io.reactivex.Scheduler

import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.data.device.photo.errors.NeverAskedAgainPermissionException
import ru.brivavia.data.device.photo.errors.PermissionDeniedException
import ru.brivavia.device.LoadPhotosFromGallery
import ru.brivavia.device.MakePhotoByCamera
import ru.brivavia.utils.rx.UiThread

class AttachPhotoPresenter(
    private val view: View,
    private val makePhotoByCamera: MakePhotoByCamera,
    private val loadPhotosFromGallery: LoadPhotosFromGallery,
    @UiThread private val uiScheduler: Scheduler
) : SubscriptionsPresenter() {

    override fun start() {
    }

    fun makePhotoByCamera() {
        // Only the absolute path of the picked result reaches the view, and a null result becomes
        // a null path.
        subscriptions += makePhotoByCamera.execute(null)
            .subscribeOn(uiScheduler)
            .observeOn(uiScheduler)
            .subscribe({ picked ->
                view.onPhotoPicked(picked?.absolutePath)
            }, ::processError)
    }

    fun loadPhotosOnDevice() {
        subscriptions += loadPhotosFromGallery.execute(null)
            .subscribeOn(uiScheduler)
            .observeOn(uiScheduler)
            .subscribe({ paths ->
                view.onPhotosLoaded(paths)
            }, ::processError)
    }

    private fun processError(error: Throwable?) {
        // A permission exception whose message is null reaches no callback at all, because the let
        // block is skipped. Any other error, including a null one, passes its possibly null
        // message to showError.
        when (error) {
            is NeverAskedAgainPermissionException -> error.message?.let { view.onNeverAskedAgainPermission(it) }
            is PermissionDeniedException -> error.message?.let { view.onDeniedPermission(it) }
            else -> view.showError(error?.message)
        }
    }

    interface View {
        fun onPhotoPicked(path: String?)
        fun onPhotosLoaded(paths: List<String>)
        fun onNeverAskedAgainPermission(message: String)
        fun onDeniedPermission(message: String)
        fun showError(message: String?)
    }
}
