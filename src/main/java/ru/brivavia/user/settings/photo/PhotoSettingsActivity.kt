/*
 * Shows my avatar and the photolayer over it. Lists the server's photolayers in a horizontal list,
 * where a tap asks the ViewModel to make that one active. The new-photo dialog offers the camera,
 * the gallery (through onActivityResult) or removal. Each outcome comes back as a ViewModel event
 * that this activity draws: setData, onAvatarPicked, setActivePhotolayer, and the loading, toast
 * and error events. Pull-to-refresh reloads both the user and the photolayer list.
 */
package ru.brivavia.user.settings.photo

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ru.brivavia.R
import ru.brivavia.app.databinding.ActivityPhotoSettingsBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.domain.network.response.Photolayer

/**
 * My photo: a new avatar from the camera or the gallery, or none ([PhotoSettingsViewModel]), and
 * the photolayer drawn over it, chosen from the server's list.
 */
@AndroidEntryPoint(BaseActivity::class)
class PhotoSettingsActivity : Hilt_PhotoSettingsActivity() {

    private val viewModel: PhotoSettingsViewModel by viewModels()
    private lateinit var binding: ActivityPhotoSettingsBinding
    /**
     * Holds only Photolayer items, since the click handler and setActivePhotolayer both cast every
     * item to Photolayer.
     */
    private val adapter = DelegationAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhotoSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The delegate reports a position, and the handler looks the item up at that position at
        // click time, so it stays correct after replaceAll.
        adapter.delegatesManager.addDelegate(PhotolayerDelegate(this) { position ->
            viewModel.onPhotolayerClick(adapter.getItem(position) as Photolayer)
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        binding.tvNewPhoto.setOnClickListener { showPickerPhotoDialog() }
        binding.swipeLayout.setOnRefreshListener {
            viewModel.reload()
            viewModel.getAllPhotolayers()
        }

        viewModel.setData.observeEvent(this) { user ->
            ImageLoader.loadAsCircular(binding.ivAvatar, user.image?.mediumSize, R.drawable.im_profile_placeholder)
            showPhotolayer(user.photolayerUrl)
        }
        // The whole list is swapped for the server's list, each item with its own isActive flag.
        viewModel.displayPhotolayer.observeEvent(this) { adapter.replaceAll(it) }
        viewModel.setActivePhotolayer.observeEvent(this) { url ->
            showPhotolayer(url)
            // Rebuilds every item so that isActive is true exactly where imageUrl equals the new
            // url. This keeps the list's highlight in line with the photolayer just drawn over the
            // avatar.
            adapter.replaceAll(adapter.items.map { (it as Photolayer).copy(isActive = it.imageUrl == url) })
        }
        viewModel.onAvatarPicked.observeEvent(this) { binding.ivAvatar.setImageURI(Uri.parse(it)) }
        // showLoading and showContent only toggle the refresh spinner, so a refresh started in
        // code shows the same spinner as a swipe.
        viewModel.showLoading.observeEvent(this) { binding.swipeLayout.isRefreshing = true }
        viewModel.showContent.observeEvent(this) { binding.swipeLayout.isRefreshing = false }
        viewModel.showToast.observeEvent(this) { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        viewModel.showError.observeEvent(this) {
            binding.swipeLayout.isRefreshing = false
            // A null message falls back to the generic error string. The spinner is stopped first,
            // so a failed load does not leave it spinning.
            Toast.makeText(this, it ?: getString(R.string.error_anknow), Toast.LENGTH_LONG).show()
        }
        viewModel.onDeniedPermission.observeEvent(this) { Toast.makeText(this, it, Toast.LENGTH_LONG).show() }
        viewModel.onNeverAskedAgainPermission.observeEvent(this) { Toast.makeText(this, it, Toast.LENGTH_LONG).show() }
        // Only the photolayer list is requested here; the avatar and the current photolayer arrive
        // through setData.
        viewModel.getAllPhotolayers()
    }

    private fun showPhotolayer(url: String?) {
        if (url == null) binding.ivPhotolayer.setImageDrawable(null)
        else ImageLoader.load(binding.ivPhotolayer, url)
    }

    /**
     * The order of the actions array must match the indexes in the when below: 0 is camera, 1 is
     * gallery, 2 is remove.
     */
    private fun showPickerPhotoDialog() {
        val actions = arrayOf(
            getString(R.string.photo_picker_make_photo),
            getString(R.string.photo_picker_from_gallery),
            getString(R.string.photo_picker_remove)
        )
        AlertDialog.Builder(this)
            .setItems(actions) { _, which ->
                when (which) {
                    0 -> makePhotoByCameraWithPermissionCheck()
                    // The gallery result comes back to onActivityResult under REQUEST_GALLERY.
                    1 -> startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY)
                    // The avatar view itself is handed to the ViewModel for the removal.
                    2 -> viewModel.deleteMyUserAvatar(binding.ivAvatar)
                }
            }
            .show()
    }

    fun makePhotoByCamera() {
        viewModel.makePhotoByCamera(this)
    }

    /**
     * The denied case and the never-ask-again case below show the same open-settings toast.
     */
    fun onDeniedForCamera() {
        Toast.makeText(this, R.string.permissions_alert_open_settings, Toast.LENGTH_LONG).show()
    }

    fun onNeverForCamera() {
        Toast.makeText(this, R.string.permissions_alert_open_settings, Toast.LENGTH_LONG).show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // After the framework call, the request code and grant results go on to the two-argument
        // onRequestPermissionsResult.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or another request code is ignored, and so is a result without a uri. A
        // single picked uri is wrapped in a list for onMediaSelected.
        if (requestCode == REQUEST_GALLERY && resultCode == Activity.RESULT_OK) {
            data?.data?.let { viewModel.onMediaSelected(listOf(it)) }
        }
    }

    companion object {
        private const val REQUEST_GALLERY = 21

        fun createIntent(context: Context): Intent = Intent(context, PhotoSettingsActivity::class.java)
    }
}
