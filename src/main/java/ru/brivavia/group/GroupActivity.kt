/*
 * Builds the page from GroupViewModel's events: onCreate wires the join and leave buttons and then
 * subscribes in observe, where each observer updates one part of the views. The edit and
 * moderation flags are kept in fields because onPrepareOptionsMenu reads them later, after
 * invalidateOptionsMenu. Joining, leaving, a refresh event and an OK result from the edit or
 * moderation screens all call loadGroup, whose events redraw the header and rebuild the tabs.
 * Avatar changes start from a popup on the image, which showSetGroupImage enables, and go on
 * through the camera permission check or the gallery picker.
 */
package ru.brivavia.group

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import ru.brivavia.app.R
import ru.brivavia.app.databinding.ActivityGroupBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.domain.group.GroupType
import ru.brivavia.group.list.bottom.GroupBottomSheet
import ru.brivavia.group.modify.ModerateGroupActivity
import ru.brivavia.group.modify.ModifyGroupActivity
import ru.brivavia.publications.post.EditPostActivity

/**
 * A group's page ([GroupViewModel]): its header (avatar, title, description, members), joining,
 * leaving or asking to join, and the tabs of its posts, members and documents. Its admins may
 * change or delete the avatar, edit the group and moderate it.
 */
@AndroidEntryPoint(BaseActivity::class)
class GroupActivity : Hilt_GroupActivity(), GroupBottomSheet.Callback {

    private val viewModel: GroupViewModel by viewModels()
    private lateinit var binding: ActivityGroupBinding

    /**
     * Both stay false until the view model says otherwise, so the edit and moderate items start
     * hidden.
     */
    private var showEditMenu = false
    private var showModerationMenu = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.buttonJoin.setOnClickListener { viewModel.joinGroup() }
        binding.buttonLeave.setOnClickListener { viewModel.leaveGroup() }
        observe()
    }

    private fun observe() = with(viewModel) {
        // A last segment that is not a number, such as "abc", gives null.
        openGroupViaDeepLink.observeEvent(this@GroupActivity) {
            // A link to the group ("…/<id>") names it instead of the extra.
            loadGroupDeepLink(intent.data?.lastPathSegment?.toLongOrNull())
        }
        setupMenu.observeEvent(this@GroupActivity) { invalidateOptionsMenu() }
        showEditMenu.observeEvent(this@GroupActivity) {
            this@GroupActivity.showEditMenu = it
            invalidateOptionsMenu()
        }
        showModerationMenu.observeEvent(this@GroupActivity) {
            this@GroupActivity.showModerationMenu = it
            invalidateOptionsMenu()
        }
        // The value may be null; only true shows the button.
        showCreateButton.observeEvent(this@GroupActivity) { binding.fabGroup.isVisible = it == true }
        onGroupLoaded.observeEvent(this@GroupActivity) { (group, _) ->
            binding.vgNotFound.isVisible = false
            binding.tvTitle.text = group.title
            supportActionBar?.title = group.title
            binding.tvDescription.text = group.description
            // An empty description hides its view instead of leaving a blank line.
            binding.tvDescription.isVisible = group.description.isNotEmpty()
            binding.tvOfficial.isVisible = group.isOfficial
            ImageLoader.load(binding.ivGroupImage, group.maxAvailablePhoto)
            // Bound again on every load, so the post editor gets the latest id and title.
            binding.fabGroup.setOnClickListener { openEditor(group.id, group.title) }
        }
        updateGroupDescription.observeEvent(this@GroupActivity) { (type, members) ->
            val typeName = getString(if (type == GroupType.OPEN) R.string.group_type_open else R.string.group_type_closed)
            // The member count is both the plural quantity and its argument, so 5 picks the plural
            // form with "5" in it.
            binding.tvParticipants.text = getString(R.string.group_type_and_members, typeName,
                resources.getQuantityString(R.plurals.group_members_count, members, members))
        }
        initTabs.observeEvent(this@GroupActivity) { (group, joined) ->
            val hide = !joined && group.type != GroupType.OPEN
            // A new adapter on every initTabs, so the tabs follow a join or leave; null admin ids
            // stay null, others are copied into an ArrayList.
            binding.vpGroup.adapter = GroupAdapter(
                this@GroupActivity, supportFragmentManager, group.id, group.adminIds?.let { ArrayList(it) }, group.title, hide
            )
            binding.tlGroup.setupWithViewPager(binding.vpGroup)
        }
        // Joined shows only Leave, a sent request shows only the waiting button, and otherwise
        // only Join is shown.
        showUserInGroup.observeEvent(this@GroupActivity) { showJoinState(joined = true, waiting = false) }
        showUserOutOfGroup.observeEvent(this@GroupActivity) { showJoinState(joined = false, waiting = false) }
        showInviteSentAction.observeEvent(this@GroupActivity) { showJoinState(joined = false, waiting = true) }
        showUserJustJoined.observeEvent(this@GroupActivity) { refreshTabs() }
        showUserJustLeftGroup.observeEvent(this@GroupActivity) { refreshTabs() }
        onGroupRemoved.observeEvent(this@GroupActivity) { finish() }
        showGroupNotFound.observeEvent(this@GroupActivity) {
            binding.vgNotFound.isVisible = true
            binding.tvNotFound.text = it ?: getString(R.string.group_not_found)
        }
        showError.observeEvent(this@GroupActivity) { toast(it ?: getString(R.string.error_anknow)) }
        showSetGroupImage.observeEvent(this@GroupActivity) {
            // Until this event the avatar has no click listener, so users not allowed to change it
            // get no menu.
            binding.ivGroupImage.setOnClickListener { view -> showAvatarMenu(view) }
        }
        // The event carries a local file path, shown through a file URI before the upload result
        // is known.
        onAvatarPicked.observeEvent(this@GroupActivity) { ImageLoader.load(binding.ivGroupImage, Uri.fromFile(java.io.File(it)).toString()) }
        onAvatarDelete.observeEvent(this@GroupActivity) { binding.ivGroupImage.setImageResource(R.drawable.im_group_placeholder) }
        onDeniedPermission.observeEvent(this@GroupActivity) { toast(it) }
        onNeverAskedAgainPermission.observeEvent(this@GroupActivity) { toast(it) }
        // Reloads by the group id the view model holds.
        refreshGroup.observeEvent(this@GroupActivity) { loadGroup(groupId) }
    }

    private fun showJoinState(joined: Boolean, waiting: Boolean) {
        binding.buttonJoin.isVisible = !joined && !waiting
        binding.buttonLeave.isVisible = joined
        binding.buttonWaitingVerification.isVisible = waiting
    }

    /** After joining or leaving, the tabs show what the user may now see. */
    private fun refreshTabs() = viewModel.loadGroup(viewModel.groupId)

    /** Open, add, change or delete the avatar (the items that fit whether there is one). */
    private fun showAvatarMenu(anchor: View) {
        val popup = PopupMenu(this, anchor)
        popup.menuInflater.inflate(R.menu.menu_group_avatar, popup.menu)
        // The view model hides the items that do not fit the current avatar before the popup is
        // shown.
        viewModel.setPopupMenuType(popup.menu)
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.actionAdd, R.id.actionChange -> chooseAvatarSource()
                R.id.actionDelete -> viewModel.deletePhoto()
                R.id.actionOpen -> viewModel.group?.maxAvailablePhoto?.let {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                }
            }
            // Every item counts as handled, the ones that found no photo too.
            true
        }
        popup.show()
    }

    private fun chooseAvatarSource() {
        AlertDialog.Builder(this)
            .setItems(arrayOf(getString(R.string.group_avatar_camera), getString(R.string.group_avatar_gallery))) { _, which ->
                if (which == 0) makePhotoByCameraWithPermissionCheck()
                else startActivityForResult(
                    Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY
                )
            }
            .show()
    }

    /**
     * Public because the permission helper calls it after the grant.
     */
    fun makePhotoByCamera() {
        viewModel.makePhotoByCamera(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the grant results to the permission helper, which then calls makePhotoByCamera or
        // leaves it.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or editor changes nothing.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // Only the single picked image is passed on, wrapped in a list.
            REQUEST_GALLERY -> data?.data?.let { viewModel.onMediaSelected(listOf(it)) }
            // The edit and moderation screens both report changes with OK, and both cause a reload
            // of the group.
            REQUEST_EDIT, REQUEST_MODERATE -> viewModel.loadGroup(viewModel.groupId)
        }
    }

    /** The post editor, for a post in this group. */
    private fun openEditor(groupId: Long, title: String) {
        startActivity(
            EditPostActivity.createPost(this, groupId, title)
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_group, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Safe calls leave out items that the inflated menu does not have.
        menu.findItem(R.id.actionEdit)?.isVisible = showEditMenu
        menu.findItem(R.id.actionModerate)?.isVisible = showModerationMenu
        // More appears only once the view model holds a loaded group.
        menu.findItem(R.id.actionMore)?.isVisible = viewModel.group != null
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionEdit -> editGroup(viewModel.groupId)
            // The view model decides which kinds of moderation the screen offers.
            R.id.actionModerate -> startActivityForResult(
                ModerateGroupActivity.createIntent(this, viewModel.groupId, viewModel.showPostsModeration, viewModel.showGroupModeration),
                REQUEST_MODERATE
            )
            R.id.actionMore -> {
                // The sheet for a joined group differs from the one for other groups; this
                // activity is its Callback, so the sheet's choices come back to editGroup,
                // joinGroup and leaveGroup.
                val sheet = if (viewModel.isJoinedGroup) GroupBottomSheet.forMyGroup(viewModel.groupId, this)
                else GroupBottomSheet.forOtherGroup(viewModel.groupId, this)
                sheet.show(supportFragmentManager, GroupBottomSheet::class.java.name)
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Started for a result so that an OK reply reloads the group.
     */
    override fun editGroup(groupId: Long) {
        startActivityForResult(ModifyGroupActivity.forEdit(this, groupId), REQUEST_EDIT)
    }

    /**
     * The id from the sheet is not used; the view model acts on the group it holds, and leaveGroup
     * does the same.
     */
    override fun joinGroup(groupId: Long) = viewModel.joinGroup()

    override fun leaveGroup(groupId: Long) = viewModel.leaveGroup()

    private fun toast(text: String) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

    companion object {
        private const val EXTRA_GROUP_ID = "ru.brivavia.extra.GROUP_ID"
        // The request codes are distinct so onActivityResult can tell the gallery, edit and
        // moderation replies apart.
        private const val REQUEST_GALLERY = 1
        private const val REQUEST_EDIT = 2
        private const val REQUEST_MODERATE = 3

        fun createIntent(context: Context, groupId: Long): Intent =
            Intent(context, GroupActivity::class.java).putExtra(EXTRA_GROUP_ID, groupId)
    }
}
