package ru.brivavia.device

import android.app.Activity
import android.content.Intent
import io.reactivex.Single
import java.io.File
import ru.brivavia.data.device.photo.PhotoPickerManager

/**
 * Starts [intent] (an EmptyMediaActivity request) over [activity] when subscribed and emits the
 * files it returns. A cancel ends the Single with [MediaCancelledException].
 */
internal fun requestMedia(activity: Activity, intent: Intent): Single<List<File>> =
    Single.create { emitter ->
        PhotoPickerManager.subscribe()
        PhotoPickerManager.callback = object : PhotoPickerManager.Callback {
            override fun onContentPicked(files: List<File>) {
                emitter.onSuccess(files)
            }

            override fun onError(t: Throwable?) {
                emitter.tryOnError(t ?: IllegalStateException("Media request failed"))
            }

            override fun onCancel() {
                emitter.tryOnError(MediaCancelledException())
            }
        }
        emitter.setCancellable { PhotoPickerManager.callback = null }
        activity.startActivity(intent)
    }

/** The user left the camera or the picker without choosing anything. */
class MediaCancelledException : RuntimeException("Nothing was picked")

/** The readable, non-empty files among [paths], in order. */
internal fun existingFiles(paths: List<String>): List<File> =
    paths.filter { it.isNotEmpty() }.map(::File).filter { it.isFile && it.length() > 0 }
