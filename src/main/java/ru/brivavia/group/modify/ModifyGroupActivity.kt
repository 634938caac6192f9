/*
 * Collects a group form and hands it to ModifyGroupViewModel, which answers through one-shot
 * events. Switch changes go to the view model at once, while the title, description and member
 * rows are read only when saving. The member list lives in the adapter: the picker screen receives
 * the current members and its result is appended, a tap removes a row, and saving reads the rows
 * back. Avatar picks go to the view model, which answers with a file path to show; taking a photo
 * needs the camera permission first.
 */
package ru.brivavia.group.modify

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import ru.brivavia.app.R
import ru.brivavia.app.databinding.ActivityCreateGroupBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.domain.group.GroupType
import ru.brivavia.group.GroupActivity
import ru.brivavia.group.modify.addparticipant.AddParticipantActivity
import ru.brivavia.group.modify.addparticipant.UserViewModel

/**
 * Creates a group or edits one ([ModifyGroupViewModel]): title, description, hidden, approval of
 * join requests, avatar (camera or gallery) and, on creation, the first members. A group needs a
 * title. A new group opens once made; an edited one goes back to its page.
 */
@AndroidEntryPoint(BaseActivity::class)
class ModifyGroupActivity : Hilt_ModifyGroupActivity(), ModifyParticipantDelegate.Callback {

    private val viewModel: ModifyGroupViewModel by viewModels()
    private lateinit var binding: ActivityCreateGroupBinding
    private val adapter = DelegationAdapter()

    /**
     * Builds a fresh copy on each read, holding only the member rows of the adapter; changing the
     * copy does not change the list.
     */
    private val participants: ArrayList<UserViewModel> get() = ArrayList(adapter.items.filterIsInstance<UserViewModel>())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateGroupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.toolbar)

        adapter.delegatesManager.addDelegate(ModifyParticipantDelegate(this, this))
        binding.rvParticipants.layoutManager = LinearLayoutManager(this)
        binding.rvParticipants.adapter = adapter

        // Both switches report every change to the view model, including changes made by code.
        binding.groupTypeSwitcher.setOnCheckedChangeListener { _, checked -> viewModel.setGroupType(checked) }
        binding.requireApproveSwitcher.setOnCheckedChangeListener { _, checked -> viewModel.setRequireApprove(checked) }
        binding.ivAvatar.setOnClickListener { chooseAvatarSource() }
        binding.tvEditAvatar.setOnClickListener { chooseAvatarSource() }
        binding.btnSave.setOnClickListener { save() }
        // The picker starts from the members already chosen; its result is appended in
        // onActivityResult.
        binding.tvAddParticipants.setOnClickListener {
            startActivityForResult(AddParticipantActivity.createIntent(this, participants), REQUEST_PARTICIPANTS)
        }

        with(viewModel) {
            setTitle.observeEvent(this@ModifyGroupActivity) { supportActionBar?.setTitle(it) }
            setGroupInfo.observeEvent(this@ModifyGroupActivity) { group ->
                binding.etTitle.setText(group.title)
                binding.etDescription.setText(group.description)
                // Any type other than OPEN checks the switch. Setting it fires the listener above
                // when the state changes, so the view model also hears the loaded type.
                binding.groupTypeSwitcher.isChecked = group.type != GroupType.OPEN
                ImageLoader.load(binding.ivAvatar, group.maxAvailablePhoto)
            }
            // The first-member section is hidden when editing.
            setGroupInEdit.observeEvent(this@ModifyGroupActivity) { binding.vgParticipants.isVisible = false }
            onParticipantLoaded.observeEvent(this@ModifyGroupActivity) { adapter.replaceAll(it) }
            // The view model gives a file path, which is turned into a file URI for the loader.
            onAvatarPicked.observeEvent(this@ModifyGroupActivity) { ImageLoader.load(binding.ivAvatar, Uri.fromFile(File(it)).toString()) }
            onDeniedPermission.observeEvent(this@ModifyGroupActivity) { toast(it) }
            onNeverAskedAgainPermission.observeEvent(this@ModifyGroupActivity) { toast(it) }
            // The save button stays disabled while work runs, and hideProgress or an error enables
            // it again.
            showProgress.observeEvent(this@ModifyGroupActivity) { binding.btnSave.isEnabled = false }
            hideProgress.observeEvent(this@ModifyGroupActivity) { binding.btnSave.isEnabled = true }
            showError.observeEvent(this@ModifyGroupActivity) {
                binding.btnSave.isEnabled = true
                toast(it ?: getString(R.string.error_anknow))
            }
            // Only a new group is opened; in both cases the caller gets RESULT_OK and this screen
            // closes.
            onFinish.observeEvent(this@ModifyGroupActivity) { (group, edited) ->
                if (!edited) startActivity(GroupActivity.createIntent(this@ModifyGroupActivity, group.id))
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun save() {
        // Surrounding spaces are dropped, so a title made only of spaces becomes empty and is
        // refused.
        val title = binding.etTitle.text?.toString()?.trim().orEmpty()
        if (title.isEmpty()) {
            binding.tilTitle.error = getString(R.string.group_title_required)
            return
        }
        binding.tilTitle.error = null
        // Disabled at once, so a second tap cannot send the same request again.
        binding.btnSave.isEnabled = false
        viewModel.createOrEditGroup(title, binding.etDescription.text?.toString()?.trim().orEmpty(), participants)
    }

    /** A tap on a first member takes them off the list. */
    override fun onItemClick(adapterPosition: Int) {
        // Out-of-range positions, such as -1 from a holder that is no longer bound, are ignored;
        // otherwise the list is rebuilt without that one row.
        if (adapterPosition in adapter.items.indices) {
            adapter.replaceAll(adapter.items.filterIndexed { i, _ -> i != adapterPosition })
        }
    }

    private fun chooseAvatarSource() {
        // Item 0 is the camera, which asks for the camera permission first; item 1 opens an image
        // picker through ACTION_GET_CONTENT.
        AlertDialog.Builder(this)
            .setItems(arrayOf(getString(R.string.group_avatar_camera), getString(R.string.group_avatar_gallery))) { _, which ->
                if (which == 0) makePhotoByCameraWithPermissionCheck()
                else startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY)
            }
            .show()
    }

    fun makePhotoByCamera() = viewModel.makePhotoByCamera(this)

    fun onNeverForCamera() = toast(getString(R.string.group_camera_permission_never))

    fun onDeniedForCamera() = toast(getString(R.string.group_camera_permission_denied))

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the request code and the grants to the two-argument overload, so a pending camera
        // permission request gets its outcome.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick changes nothing.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // A gallery pick is a single URI, wrapped in a list for the view model; a result
            // without a URI is ignored.
            REQUEST_GALLERY -> data?.data?.let { viewModel.onMediaSelected(listOf(it)) }
            // The picked members are added after the ones already listed.
            REQUEST_PARTICIPANTS -> adapter.addAll(AddParticipantActivity.unpackParticipants(data))
        }
    }

    private fun toast(text: String) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

    companion object {
        private const val EXTRA_GROUP_ID = "ru.brivavia.extra.GROUP_ID"
        // Each first member goes in as its toString() text, in a string list under this key.
        private const val EXTRA_PARTICIPANTS = "ru.brivavia.extra.EXTRA_PARTICIPANTS"
        // The request codes tell the gallery result and the member-picker result apart in
        // onActivityResult.
        private const val REQUEST_GALLERY = 1
        private const val REQUEST_PARTICIPANTS = 2

        /** A new group whose first members are [participants]. */
        fun forCreate(context: Context, participants: List<UserViewModel> = emptyList()): Intent =
            Intent(context, ModifyGroupActivity::class.java)
                .putStringArrayListExtra(EXTRA_PARTICIPANTS, ArrayList(participants.map { it.toString() }))

        fun forEdit(context: Context, groupId: Long): Intent =
            Intent(context, ModifyGroupActivity::class.java).putExtra(EXTRA_GROUP_ID, groupId)
    }
}
