/*
 * Backs the fullscreen image screen. On creation it logs an analytics event, and it offers two
 * user actions. Sharing loads the image as a bitmap with the stored auth token, saves it to a file
 * and posts that file through shareImage. showLoadingDialog is posted true before the load and
 * false when the load callback runs. Downloading passes the URL and name to the files data source
 * and only logs failures, and its subscription is added to subscriptions.
 */
package ru.brivavia.fullscreenimage

import android.app.Application
import android.content.Context
import android.graphics.Bitmap

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.amplitude.api.Amplitude

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.base.utils.BitmapUtils
import ru.brivavia.data.RxSchedulers
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.files.FilesDataSource
import ru.brivavia.main.BaseViewModel

import timber.log.Timber

@HiltViewModel
class FullscreenViewModel @Inject constructor(
    private val filesDataSource: FilesDataSource,
    private val localConfigDataSource: LocalConfigDataSource,
    private val uiScheduler: Scheduler,
    private val rxSchedulers: RxSchedulers,
    savedStateHandle: SavedStateHandle,
    application: Application
) : BaseViewModel(application) {

    /**
     * Read once when the view model is built, and an empty string when no token is stored.
     */
    val imageToken = localConfigDataSource.getAuthToken() ?: ""
    val shareImage = MutableLiveData<Event<File>>()
    val showLoadingDialog = MutableLiveData<Event<Boolean>>()

    init {
        Timber.d("Log: FullscreenViewModel init")
        Amplitude.getInstance().logEvent("Opened Fullscreen")
    }

    fun shareImage(context: Context, fullscreenData: FullscreenData) {
        showLoadingDialog.postEvent(true)
        // Uses appContext for loading but the caller's context for writing the file. The token is
        // read again here instead of being taken from imageToken.
        ImageLoader.loadBitmap(appContext, fullscreenData.imageUri, localConfigDataSource.getAuthToken() ?: "") {
            showLoadingDialog.postEvent(false)
            // A null bitmap hides the dialog and shares nothing.
            it?.let { bitmap ->
                createFileFromBitmap(context, bitmap)
            }
        }
    }

    internal fun downloadImage(sourceUrl : String?, filename : String?) {
        Timber.d("Log: downloadImage $sourceUrl - $filename")
        // A null or empty URL ends the call before any request is made. A null filename is passed
        // on as an empty string.
        if (sourceUrl.isNullOrEmpty()) {
            return
        }

        subscriptions += filesDataSource.downloadFile(sourceUrl, filename.orEmpty())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // nothing to do on success
            }, {
                Timber.e("Log: downloadImage Error $it")
            })
    }

    private fun createFileFromBitmap(context: Context, image: Bitmap) {
        // If writing the file throws, the exception is logged and no share event is posted. A null
        // result from BitmapUtils also posts nothing.
        try {
            BitmapUtils.createFileFromBitmap(context, image)?.let {
                shareImage.postEvent(it)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
