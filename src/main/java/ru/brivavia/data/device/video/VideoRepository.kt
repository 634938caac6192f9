/*
 * Supplies video files by launching a capture or gallery screen and waiting for its result, lists
 * device videos from the media store, and compresses videos into app storage. Camera and gallery
 * requests both go through getVideos, which starts the screen and then receives files through the
 * callback slot held on PhotoPickerManager. Gallery listing reads paths from the media store,
 * drops duplicates and zero-length files, and turns a security failure into a permission error.
 * Compressed output goes to a "compressed" folder under the app's files directory.
 */
package ru.brivavia.data.device.video

import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import com.iceteck.silicompressorr.SiliCompressor
import io.reactivex.Single
import java.io.File
import ru.brivavia.R
import ru.brivavia.data.device.photo.EmptyMediaActivity
import ru.brivavia.data.device.photo.PhotoPickerManager
import ru.brivavia.data.device.photo.errors.NeverAskedAgainPermissionException
import ru.brivavia.device.VideoDataSource
import timber.log.Timber

class VideoRepository(private val activity: Context) : VideoDataSource {
    /**
     * Reuses the picker flow and keeps only the first file of the returned list.
     */
    override fun makeVideoByCamera(): Single<File> {
        return getVideos(EmptyMediaActivity.makeVideoByCamera(activity))
            .map { it[0] }
    }

    override fun pickVideosFromGallery(isMultipleVideoSelection: Boolean): Single<List<File>> {
        return getVideos(EmptyMediaActivity.makeVideoFromGallery(activity, isMultipleVideoSelection))
    }

    /**
     * The subscribe call and the screen launch run as soon as this method is called, while the
     * callback is assigned only when the returned Single is subscribed.
     */
    private fun getVideos(intent: Intent): Single<List<File>> {
        PhotoPickerManager.subscribe()
        activity.startActivity(intent)

        return Single.create { emitter ->
            val callback = object : PhotoPickerManager.Callback {
                override fun onContentPicked(files: List<File>) {
                    emitter.onSuccess(files)
                }

                override fun onError(t: Throwable?) {
                    Timber.e(t)
                    emitter.onError(t!!)
                }

                override fun onCancel() {

                }
            }

            // Disposing the Single calls onCancel, which does nothing, so disposal emits nothing
            // and leaves the stored callback in place.
            emitter.setCancellable { callback.onCancel() }

            // Assigning replaces whichever callback PhotoPickerManager held before.
            PhotoPickerManager.callback = callback
        }
    }

    override fun loadVideoFromGallery(): Single<List<String>> {
        return Single.fromCallable {
            try {
                // apply filters the fetched list in place and still returns that same list as the
                // result.
                getVideosPath(activity).apply { removeBrokenVideos(this) }
            } catch (e: SecurityException) {
                throw NeverAskedAgainPermissionException(activity.getString(R.string.permissions_gallery_denied))
            }
        }
    }

    override fun compressFile(path: String): String {
        val file = File(path)
        val compressedVideoFolder = File(activity.filesDir, "compressed")

        // The target file is created empty if absent, and the compressor is then given the folder,
        // not this file.
        compressedVideoFolder.mkdirs()
        val newFile = File(compressedVideoFolder, file.name)
        if (!newFile.exists()) {
            Timber.i("PATH: ${newFile.absolutePath}")
            newFile.createNewFile()
        }
        return SiliCompressor.with(activity.applicationContext)
            .compressVideo(path, compressedVideoFolder.absolutePath)
    }

    override fun compressFiles(list: List<String>): List<File> {
        return list.map { File(compressFile(it)) }
    }

    private fun getVideosPath(context: Context): MutableList<String> {
        val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val listOfAllImages = mutableListOf<String>()
        val projection = arrayOf(MediaStore.Video.Media.DATA)

        val cursor = context.contentResolver.query(uri, projection, null, null, null)
            ?: return mutableListOf()

        // use closes the cursor even if reading a row throws.
        cursor.use {
            val columnIndex = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            while (it.moveToNext()) {
                val path: String = it.getString(columnIndex)
                // Each new path is inserted at the front, so the result is cursor order reversed
                // with duplicates removed: rows a, b, a, c give [c, b, a].
                if (!listOfAllImages.contains(path)) {
                    listOfAllImages.add(0, path)
                }
            }
        }

        return listOfAllImages
    }

    private fun removeBrokenVideos(listImagesPath: MutableList<String>) {
        // Walking indices from last to first means removeAt only shifts elements already checked.
        // File.length also returns 0 for a path that no longer exists, so missing files are
        // dropped too.
        for (index in listImagesPath.indices.reversed()) {
            val path = listImagesPath[index]
            val file = File(path)

            if (file.length() == 0L) {
                listImagesPath.removeAt(index)
            }
        }
    }
}
