/*
 * Starts with the images passed in the intent and lets the adapter's list grow as the view model
 * delivers further pages. The adapter is told whether more data may follow; a position at or past
 * getImagesCount is a page beyond the real images, and reaching it makes the view model load more,
 * which showMoreImages then appends. Download goes through a permission check: its helpers call
 * downloadFile once granted or the denial handlers otherwise, fed by onRequestPermissionsResult.
 */
package ru.brivavia.fullscreenimage.docs

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import dagger.hilt.android.AndroidEntryPoint
import ru.brivavia.R
import ru.brivavia.app.databinding.ActivityFullscreenDocsBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.fullscreenimage.FullscreenData

/**
 * A group's images full screen around [FullscreenDocsViewModel]: swipe between them (the last
 * page asks for more), share or download the one shown.
 */
@AndroidEntryPoint(BaseActivity::class)
class FullscreenDocsActivity : Hilt_FullscreenDocsActivity() {

    private val viewModel: FullscreenDocsViewModel by viewModels()
    private lateinit var binding: ActivityFullscreenDocsBinding
    private lateinit var adapter: FullscreenDocsAdapter
    private var progress: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFullscreenDocsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Created empty; addAll fills it with the intent's images and then with each later page.
        adapter = FullscreenDocsAdapter(viewModel.imageToken, arrayListOf(), object : FullscreenDocsAdapter.ClickListener {
            override fun onPhotoClick() {
                binding.toolbar.isVisible = !binding.toolbar.isVisible
                binding.scrimTop.isVisible = binding.toolbar.isVisible
            }
        })
        // A missing extra counts as no images; the flag tells the adapter whether the view model
        // may still have more.
        adapter.addAll(intent.getParcelableArrayListExtra<FullscreenData>(EXTRA_PHOTOS).orEmpty(), !viewModel.isNoMoreData)
        binding.vpImages.adapter = adapter
        // Set after the adapter, since the pager ignores a current item while it has no pages, and
        // before the listener, so the first position does not trigger a load.
        binding.vpImages.currentItem = intent.getIntExtra(EXTRA_POSITION, 0)
        binding.vpImages.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // With 20 images and more to come, swiping to page 20 calls loadDocs(20); pages 0
                // to 19 do nothing.
                if (position >= adapter.getImagesCount()) viewModel.loadDocs(position)
            }
        })

        binding.toolbar.menu.add(0, MENU_SHARE, 0, R.string.fullscreen_share)
        binding.toolbar.menu.add(0, MENU_DOWNLOAD, 0, R.string.fullscreen_download)
        binding.toolbar.setOnMenuItemClickListener(::onMenuItem)

        // The flag is read again on each page, so the adapter stops offering a further page once
        // the view model has no more data.
        viewModel.showMoreImages.observeEvent(this) { adapter.addAll(it.first, !viewModel.isNoMoreData) }
        // A null message falls back to the generic error text.
        viewModel.showError.observeEvent(this) { Toast.makeText(this, it ?: getString(R.string.error_anknow), Toast.LENGTH_SHORT).show() }
        viewModel.showLoadingDialog.observeEvent(this) { show ->
            progress?.dismiss()
            progress = if (show) ProgressDialog.show(this, null, null, true) else null
        }
        viewModel.shareImage.observeEvent(this) { file ->
            val uri = FileProvider.getUriForFile(this, "$packageName.provider", file)
            val send = Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(send, getString(R.string.fullscreen_share)))
        }
    }

    private fun onMenuItem(item: MenuItem): Boolean {
        // On the page past the last image there is no photo, so the menu does nothing there.
        val photo = adapter.photos.getOrNull(binding.vpImages.currentItem) ?: return false
        when (item.itemId) {
            MENU_SHARE -> viewModel.shareImage(this, photo)
            // The permission helper calls downloadFile once access is granted, or a denial handler
            // otherwise.
            MENU_DOWNLOAD -> downloadFileWithPermissionCheck()
            else -> return false
        }
        return true
    }

    /**
     * Looks up the shown image again, since it runs after the permission request returns rather
     * than inside onMenuItem; it does nothing on the page past the last image.
     */
    fun downloadFile() {
        val photo = adapter.photos.getOrNull(binding.vpImages.currentItem) ?: return
        viewModel.downloadImage(photo.imageUri, photo.fileName ?: photo.imageUri.substringAfterLast('/'))
    }

    fun onDeniedForDownloadFile() {
        Toast.makeText(this, R.string.group_docs_permission_denied, Toast.LENGTH_SHORT).show()
    }

    /**
     * A permanent refusal shows the same message as a single denial.
     */
    fun onNeverForFileRead() = onDeniedForDownloadFile()

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the grant results to the permission helper, which picks downloadFile or a denial
        // handler.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onDestroy() {
        progress?.dismiss()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_GROUP_ID = "ru.brivavia.extra.EXTRA_GROUP_ID"
        private const val EXTRA_PHOTOS = "extra.PHOTOS"
        private const val EXTRA_POSITION = "extra.POSITION"
        private const val MENU_SHARE = 1
        private const val MENU_DOWNLOAD = 2

        fun createIntent(context: Context, groupId: Long, items: List<FullscreenData>, position: Int = 0): Intent =
            Intent(context, FullscreenDocsActivity::class.java)
                .putExtra(EXTRA_GROUP_ID, groupId)
                .putParcelableArrayListExtra(EXTRA_PHOTOS, ArrayList(items))
                .putExtra(EXTRA_POSITION, position)
    }
}
