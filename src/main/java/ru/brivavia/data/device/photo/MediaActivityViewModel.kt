package ru.brivavia.data.device.photo

import android.app.Activity
import android.app.Application
import android.content.Intent
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import ru.brivavia.main.BaseViewModel
import ru.brivavia.utils.RxBus
import timber.log.Timber

/**
 * The work of [EmptyMediaActivity]: what the camera or the picker returned, as local files, goes
 * to [PhotoPickerManager] (picked files, a cancel or an error).
 */
@HiltViewModel
class MediaActivityViewModel @Inject constructor(
    private val filesPicker: MediaFilePicker,
    application: Application,
    globalBus: RxBus<Any>
) : BaseViewModel(application) {

    /**
     * [captured] is the file that the camera was asked to write (null for a picker): used when the
     * camera wrote it, else the file of the answer's URI is copied.
     */
    fun onMediaResult(resultCode: Int, data: Intent?, captured: File?) {
        try {
            if (resultCode != Activity.RESULT_OK) {
                PhotoPickerManager.onCancel()
                return
            }
            val files = if (captured != null) {
                if (captured.length() > 0) listOf(captured)
                else listOfNotNull(data?.data).mapNotNull { filesPicker.getFilesFromGallery(listOf(it), 1)?.firstOrNull()?.file }
            } else {
                data?.let { filesPicker.onFilesSelected(it) }?.map { it.file }.orEmpty()
            }
            if (files.isEmpty()) PhotoPickerManager.onCancel() else PhotoPickerManager.onContentPicked(files)
        } catch (e: Exception) {
            Timber.e(e)
            PhotoPickerManager.onError(e)
        }
    }
}
