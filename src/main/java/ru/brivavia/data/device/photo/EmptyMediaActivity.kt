/*
 * Runs one media request with no layout. onCreate reads the mode put in the intent by a companion
 * builder and launches either the camera with an output file or a content picker. onActivityResult
 * then hands the result and that file to MediaActivityViewModel and finishes. cameraFile is the
 * only state carried across recreation, through the saved instance state. A launch that fails is
 * reported straight to PhotoPickerManager.
 */
package ru.brivavia.data.device.photo

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import ru.brivavia.base.BaseActivity
import timber.log.Timber

/**
 * A screen without a view that opens the camera, the gallery or the file picker; its
 * [MediaActivityViewModel] turns what comes back into local files and hands them to
 * [PhotoPickerManager]; then it closes. The
 * callers build its intents with the functions of the companion.
 */
@AndroidEntryPoint(BaseActivity::class)
class EmptyMediaActivity : Hilt_EmptyMediaActivity() {

    private val viewModel: MediaActivityViewModel by viewModels()

    /**
     * This is the file the camera was asked to write. It stays null in the picker modes, which
     * tells the view model to read the returned URI instead.
     */
    private var cameraFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // It is restored before the early return, so a screen recreated while the camera is open
        // still knows its output file. The return keeps a recreated screen from launching the
        // camera or picker a second time.
        cameraFile = savedInstanceState?.getString(KEY_CAMERA_FILE)?.let(::File)
        if (savedInstanceState != null) return

        val mode = intent.getStringExtra(EXTRA_MODE)
        val multiple = intent.getBooleanExtra(EXTRA_MULTIPLE, false)
        // If a launch throws, for example because no app handles the intent, it is reported as an
        // error and the screen closes, so the caller still gets an answer.
        try {
            when (mode) {
                MODE_PHOTO_CAMERA -> startCamera(MediaStore.ACTION_IMAGE_CAPTURE, ".jpg")
                MODE_VIDEO_CAMERA -> startCamera(MediaStore.ACTION_VIDEO_CAPTURE, ".mp4")
                MODE_PHOTO_GALLERY -> startPicker(MIME_IMAGE, multiple)
                MODE_VIDEO_GALLERY -> startPicker(MIME_VIDEO, multiple)
                MODE_FILE -> startPicker(MIME_ANY, multiple)
                else -> throw IllegalArgumentException("Unknown media mode: $mode")
            }
        } catch (e: Exception) {
            Timber.e(e)
            PhotoPickerManager.onError(e)
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        cameraFile?.let { outState.putString(KEY_CAMERA_FILE, it.absolutePath) }
    }

    private fun startCamera(action: String, suffix: String) {
        // The file goes under cache/camera with a millisecond timestamp in its name. cameraFile is
        // set before launching so that onSaveInstanceState can keep it.
        val dir = File(cacheDir, CAMERA_DIR).apply { mkdirs() }
        val file = File(dir, "capture_${System.currentTimeMillis()}$suffix")
        cameraFile = file
        // The camera app writes through a FileProvider content URI under this package's authority,
        // and the flags let it write and read that URI.
        val output: Uri = FileProvider.getUriForFile(this, "$packageName$PROVIDER_SUFFIX", file)
        val camera = Intent(action)
            .putExtra(MediaStore.EXTRA_OUTPUT, output)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivityForResult(camera, REQUEST_MEDIA)
    }

    private fun startPicker(mimeType: String, multiple: Boolean) {
        // CATEGORY_OPENABLE limits the choice to items that can be opened as a stream, which
        // MediaFilePicker needs in order to copy them.
        val picker = Intent(Intent.ACTION_GET_CONTENT)
            .setType(mimeType)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple)
        startActivityForResult(picker, REQUEST_MEDIA)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results of other request codes only reach the base class.
        if (requestCode != REQUEST_MEDIA) return
        // Every result, including a cancel, goes to the view model, which turns it into one
        // PhotoPickerManager call.
        viewModel.onMediaResult(resultCode, data, cameraFile)
        finish()
    }

    companion object {
        private const val EXTRA_MODE = "media_mode"
        private const val EXTRA_MULTIPLE = "media_multiple"
        private const val KEY_CAMERA_FILE = "camera_file"
        private const val MODE_PHOTO_CAMERA = "photo_camera"
        private const val MODE_VIDEO_CAMERA = "video_camera"
        private const val MODE_PHOTO_GALLERY = "photo_gallery"
        private const val MODE_VIDEO_GALLERY = "video_gallery"
        private const val MODE_FILE = "file"
        private const val MIME_IMAGE = "image/*"
        private const val MIME_VIDEO = "video/*"
        private const val MIME_ANY = "*/*"
        private const val CAMERA_DIR = "camera"
        private const val PROVIDER_SUFFIX = ".provider"
        private const val REQUEST_MEDIA = 7001

        private fun intent(context: Context, mode: String, multiple: Boolean = false): Intent =
            Intent(context, EmptyMediaActivity::class.java)
                .putExtra(EXTRA_MODE, mode)
                .putExtra(EXTRA_MULTIPLE, multiple)

        /**
         * Only the gallery and file builders pass a multiple flag; the camera modes always capture
         * a single item.
         */
        fun makePhotoByCamera(context: Context): Intent = intent(context, MODE_PHOTO_CAMERA)

        fun makePhotoFromGallery(context: Context, isMultiple: Boolean): Intent =
            intent(context, MODE_PHOTO_GALLERY, isMultiple)

        fun makeVideoByCamera(context: Context): Intent = intent(context, MODE_VIDEO_CAMERA)

        fun makeVideoFromGallery(context: Context, isMultiple: Boolean): Intent =
            intent(context, MODE_VIDEO_GALLERY, isMultiple)

        fun pickFile(context: Context, isMultiple: Boolean): Intent = intent(context, MODE_FILE, isMultiple)
    }
}
