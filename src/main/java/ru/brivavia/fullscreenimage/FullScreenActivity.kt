/*
 * Keeps the list of images in the activity itself and builds a new pager adapter from it whenever
 * the list changes. Menu actions act on the image at the pager's current item. Share and download
 * go to the view model, whose loading and share events come back through the observers set in
 * onCreate. A delete changes the list here and rewrites the result intent straight away, so the
 * caller gets the shorter list however the screen is closed.
 */
package ru.brivavia.fullscreenimage

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import ru.brivavia.R
import ru.brivavia.app.databinding.ActivityFullscreenBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.extensions.observeEvent

/**
 * Images full screen around [FullscreenViewModel]: swipe between them, share or download the one
 * shown; when opened as editable, remove images and hand back the ones left ([unpackPhotos]).
 */
@AndroidEntryPoint(BaseActivity::class)
class FullScreenActivity : Hilt_FullScreenActivity() {

    private val viewModel: FullscreenViewModel by viewModels()
    private lateinit var binding: ActivityFullscreenBinding
    /**
     * The list that the adapter shows and that the delete action shrinks; onMenuItem reads the
     * shown image from it by the pager's position.
     */
    private lateinit var photos: ArrayList<FullscreenData>
    /**
     * Holds at most one dialog at a time; onDestroy dismisses it so no dialog window outlives the
     * activity.
     */
    private var progress: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFullscreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra gives an empty list, and then every menu tap finds no image and does
        // nothing.
        photos = intent.getParcelableArrayListExtra(EXTRA_PHOTOS) ?: arrayListOf()
        showPhotos(intent.getIntExtra(EXTRA_POSITION, 0))

        binding.toolbar.menu.add(0, MENU_SHARE, 0, R.string.fullscreen_share)
        binding.toolbar.menu.add(0, MENU_DOWNLOAD, 0, R.string.fullscreen_download)
        // Delete is offered only to callers that opened the screen as editable; the three item ids
        // are distinct so onMenuItem can tell them apart.
        if (intent.getBooleanExtra(EXTRA_EDITABLE, false)) {
            binding.toolbar.menu.add(0, MENU_DELETE, 0, R.string.fullscreen_delete)
        }
        binding.toolbar.setOnMenuItemClickListener(::onMenuItem)

        // The old dialog is dismissed before a new one may be shown, so two spinners never stack.
        viewModel.showLoadingDialog.observeEvent(this) { show ->
            progress?.dismiss()
            progress = if (show) ProgressDialog.show(this, null, null, true) else null
        }
        viewModel.shareImage.observeEvent(this) { file ->
            val uri = FileProvider.getUriForFile(this, "$packageName.provider", file)
            // The read grant lets the app chosen in the chooser open the content URI.
            val send = Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(send, getString(R.string.fullscreen_share)))
        }
    }

    /**
     * Called again after each delete, so the pager always matches the current list; a tap on an
     * image toggles the toolbar and its scrim together.
     */
    private fun showPhotos(position: Int) {
        binding.vpImages.adapter = ImageAdapter(viewModel.imageToken, photos, object : ImageAdapter.ClickListener {
            override fun onPhotoClick() {
                binding.toolbar.isVisible = !binding.toolbar.isVisible
                binding.scrimTop.isVisible = binding.toolbar.isVisible
            }
        })
        // Set after the adapter, because the pager ignores a current item while it has no pages.
        binding.vpImages.currentItem = position
    }

    private fun onMenuItem(item: MenuItem): Boolean {
        val photo = photos.getOrNull(binding.vpImages.currentItem) ?: return false
        when (item.itemId) {
            MENU_SHARE -> viewModel.shareImage(this, photo)
            MENU_DOWNLOAD -> viewModel.downloadImage(photo.imageUri, photo.fileName ?: photo.imageUri.substringAfterLast('/'))
            MENU_DELETE -> {
                val position = binding.vpImages.currentItem
                photos.removeAt(position)
                // The result is written on every delete, not when finishing, so closing by Back
                // still returns the shorter list.
                setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra(EXTRA_PHOTOS, photos))
                // With three images, deleting the one at 2 leaves two and shows index 1; deleting
                // the one at 0 keeps index 0, which now holds the next image. Deleting the last
                // one closes the screen.
                if (photos.isEmpty()) finish() else showPhotos(position.coerceAtMost(photos.size - 1))
            }
            else -> return false
        }
        return true
    }

    override fun onDestroy() {
        progress?.dismiss()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_PHOTOS = "extra.PHOTOS"
        private const val EXTRA_POSITION = "extra.POSITION"
        private const val EXTRA_EDITABLE = "extra.EDITABLE"
        private const val MENU_SHARE = 1
        private const val MENU_DOWNLOAD = 2
        private const val MENU_DELETE = 3

        /**
         * The list is copied into an ArrayList because that is the type a parcelable list extra
         * takes.
         */
        fun createIntent(context: Context, items: List<FullscreenData>, position: Int = 0, isEditable: Boolean = false): Intent =
            Intent(context, FullScreenActivity::class.java)
                .putParcelableArrayListExtra(EXTRA_PHOTOS, ArrayList(items))
                .putExtra(EXTRA_POSITION, position)
                .putExtra(EXTRA_EDITABLE, isEditable)

        /** The images left after an editable viewing; null when none were removed. */
        fun unpackPhotos(data: Intent?): List<FullscreenData>? = data?.getParcelableArrayListExtra<FullscreenData>(EXTRA_PHOTOS)
    }
}
