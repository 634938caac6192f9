/*
 * Reads image paths from the media store, newest first, drops repeats and null rows, and keeps
 * only existing, non-empty files. The query runs when the Single is subscribed; a
 * SecurityException becomes NeverAskedAgainPermissionException.
 */
package ru.brivavia.device

import android.app.Activity
import android.provider.MediaStore
import io.reactivex.Single
import ru.brivavia.R
import ru.brivavia.base.SingleUseCase
import ru.brivavia.data.device.photo.errors.NeverAskedAgainPermissionException

/** The paths of the pictures in the device's gallery, newest first, without empty files. */
class LoadPhotosFromGallery(private val activity: Activity) : SingleUseCase<Void?, List<String>>() {

    override fun execute(params: Void?): Single<List<String>> = Single.fromCallable {
        try {
            loadPaths()
        } catch (e: SecurityException) {
            // The Single fails with the app's own exception, which carries the
            // permissions_gallery_denied text.
            throw NeverAskedAgainPermissionException(activity.getString(R.string.permissions_gallery_denied))
        }
    }

    @Suppress("DEPRECATION")
    private fun loadPaths(): List<String> {
        val column = MediaStore.Images.Media.DATA
        // A null cursor gives an empty list, not an error.
        val cursor = activity.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(column),
            null,
            null,
            "${MediaStore.Images.Media.DATE_ADDED} DESC"
        ) ?: return emptyList()
        // Repeated paths are dropped and the order stays newest first: rows a, b, a give [a, b].
        val paths = linkedSetOf<String>()
        cursor.use {
            val index = it.getColumnIndexOrThrow(column)
            while (it.moveToNext()) {
                it.getString(index)?.let(paths::add)
            }
        }
        // Paths whose file is missing or has zero bytes are left out here.
        return existingFiles(paths.toList()).map { it.absolutePath }
    }
}
