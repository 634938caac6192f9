package ru.brivavia.chat.chats.info

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import org.jetbrains.anko.toast
import ru.brivavia.app.R
import ru.brivavia.app.databinding.ActivityChatInfoBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.extensions.ChatExtra
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.chat.chats.select.SelectGroupPeopleActivity
import ru.brivavia.chat.edit.EditGroupChatActivity
import ru.brivavia.chat.edit.fragment.ChatUsersFragment
import ru.brivavia.domain.messenger.ChatModel
import ru.brivavia.domain.messenger.message.MessageTypeEnum
import ru.brivavia.group.docs.GroupDocsFragment

/**
 * Chat info around [ChatInfoViewModel]: title, description, avatar and status; mute, leave,
 * delete, add members, the invite link and (for an admin) the chat's editor; the members tab ([ChatUsersFragment]).
 */
class ChatInfoActivity : BaseActivity() {

    private lateinit var binding: ActivityChatInfoBinding
    private val viewModel: ChatInfoViewModel by viewModels()
    /**
     * Mirrors the last setNotificationsEnabled event and starts as true; the click passes this
     * state to resetNotificationsSettings.
     */
    private var notificationsEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        with(viewModel) {
            setTitle.observeEvent(this@ChatInfoActivity) { binding.tvTitle.text = it }
            setDescription.observeEvent(this@ChatInfoActivity) {
                binding.tvDescription.text = it
                // An empty description hides the field instead of leaving a blank line.
                binding.tvDescription.isVisible = it.isNotEmpty()
            }
            setUserStatus.observeEvent(this@ChatInfoActivity) { binding.tvStatus.text = it }
            // The member count and the user status share one text view, so whichever event comes
            // last is shown.
            updateUserCountTitle.observeEvent(this@ChatInfoActivity) { binding.tvStatus.text = it }
            updateChatDataOneToOne.observeEvent(this@ChatInfoActivity) {
                binding.ivOnlineStatus.isVisible = it.isOnline
            }
            updateToolbarParticipantsAvatar.observeEvent(this@ChatInfoActivity) {
                viewModel.updateToolbarParticipantsAvatar(binding.civAvatar, it)
            }
            setNotificationsEnabled.observeEvent(this@ChatInfoActivity) {
                notificationsEnabled = it
                binding.ivNotifications.setText(if (it) R.string.chat_info_notifications_on else R.string.chat_info_notifications_off)
            }
            // The no-admin hint shows only when there are no admins and the chat is not known to
            // be one-to-one; a null isOneToOne counts as a group.
            noAdminsInChat.observeEvent(this@ChatInfoActivity) { (noAdmins, isOneToOne) ->
                binding.groupNoAdminInfo.isVisible = noAdmins && isOneToOne != true
                binding.tvNoAdminInfo.isVisible = noAdmins && isOneToOne != true
            }
            // The menu is rebuilt so that the edit item follows the new admin state, which
            // onCreateOptionsMenu reads from isMeAdmin.
            updateChatDataGroup.observeEvent(this@ChatInfoActivity) { isAdmin ->
                binding.rlAddPeople.isVisible = isAdmin
                invalidateOptionsMenu()
            }
            showLeaveButton.observeEvent(this@ChatInfoActivity) { binding.ivLeave.isVisible = it }
            allowDelete.observeEvent(this@ChatInfoActivity) { binding.ivDelete.isVisible = it }
            // The members tab is added unless the chat is one-to-one, with null again counting as
            // a group.
            initTabs.observeEvent(this@ChatInfoActivity) { (chatId, isOneToOne) -> initTabs(chatId, isOneToOne != true) }
            initTabsAttachments.observeEvent(this@ChatInfoActivity) { initTabs(it.id, false) }
            onAdminAdded.observeEvent(this@ChatInfoActivity) { invalidateOptionsMenu() }
            closeScreen.observeEvent(this@ChatInfoActivity) {
                // Returns the possibly changed chat under UPDATED_SINGLE_CHAT so the caller can
                // update its copy.
                setResult(Activity.RESULT_OK, Intent().putExtra(ChatExtra.UPDATED_SINGLE_CHAT, viewModel.chatModel.toString()))
                finish()
            }
            startActivity.observeEvent(this@ChatInfoActivity) { startActivity(it) }
            // Falls back to the generic error text when the event carries no message.
            showError.observeEvent(this@ChatInfoActivity) { toast(it ?: getString(R.string.error_anknow)) }
        }

        // Set once here from the model known at creation, so a chat loaded later does not hide
        // this view.
        binding.vgNotFound.isVisible = viewModel.chatModel == null
        binding.ivNotifications.setOnClickListener { viewModel.resetNotificationsSettings(notificationsEnabled) }
        binding.ivLeave.setOnClickListener { viewModel.onLeaveGroupClick(this, supportFragmentManager) }
        binding.ivDelete.setOnClickListener {
            // Deletion runs only after the dialog is confirmed; cancelling does nothing.
            AlertDialog.Builder(this)
                .setMessage(R.string.chat_info_delete_question)
                .setPositiveButton(android.R.string.ok) { _, _ -> viewModel.removeChat() }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
        binding.tvNoAdminInfo.setOnClickListener { viewModel.addMyselfChainAdmins() }
        binding.rlAddPeople.setOnClickListener {
            // The picked users come back in onActivityResult under REQUEST_ADD_PEOPLE.
            startActivityForResult(SelectGroupPeopleActivity.createIntent(this, viewModel.chatUsers), REQUEST_ADD_PEOPLE)
        }
        binding.civAvatar.setOnClickListener { viewModel.onChatAvatarClick(this) }
    }

    /** The members tab (of a group chat), then the chat's media and its files. */
    private fun initTabs(chatId: Long, withMembers: Boolean) {
        // Both initTabs and initTabsAttachments can fire, so only the first call builds the pager
        // and later calls are ignored.
        if (binding.vpGroup.adapter != null) return
        // Each pair holds a tab title and the type filters handed to GroupDocsFragment for that
        // tab.
        val attachments = listOf(getString(R.string.chat_info_media) to listOf(getString(R.string.group_fragment_type_img), getString(R.string.group_fragment_type_video)),
            getString(R.string.chat_info_files) to listOf(MessageTypeEnum.FILE_DOCUMENT.type))
        // With members the tabs are members, media and files, three in all; without members there
        // are two.
        val pages = (if (withMembers) listOf(getString(R.string.chat_info_members)) else emptyList()) + attachments.map { it.first }
        binding.vpGroup.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = pages.size
            // The position is shifted past the members tab. With members, position 2 maps to
            // attachments[1], the files tab; without members, position 0 maps to attachments[0],
            // the media tab.
            override fun getItem(position: Int): Fragment = if (withMembers && position == 0) ChatUsersFragment()
                else GroupDocsFragment.ofChat(chatId, attachments[position - if (withMembers) 1 else 0].second)
            override fun getPageTitle(position: Int) = pages[position]
        }
        binding.tlGroup.setupWithViewPager(binding.vpGroup)
        binding.tlGroup.visibility = if (pages.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val chat = viewModel.chatModel
        if (chat != null && chat.isInChain && !chat.isOneToOne) menuInflater.inflate(R.menu.menu_chat_info, menu)
        menu.findItem(R.id.actionEdit)?.isVisible = viewModel.isMeAdmin()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.actionCopyLink -> {
            viewModel.copyLinkToChat()
            true
        }
        R.id.actionEdit -> {
            viewModel.chatModel?.let { startActivityForResult(EditGroupChatActivity.createIntent(this, it, viewModel.chatUsers), REQUEST_EDIT) }
            true
        }
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_ADD_PEOPLE && resultCode == Activity.RESULT_OK && data != null) {
            val users = SelectGroupPeopleActivity.unpackUsers(data)
            // An empty selection sends nothing to the ViewModel.
            if (users.isNotEmpty()) viewModel.addParticipants(users)
        }
        if (requestCode == REQUEST_EDIT && resultCode == Activity.RESULT_OK) {
            // A chat returned by the editor replaces chatModel before the titles are refreshed;
            // without that extra, the titles are redrawn from the old model.
            data?.getStringExtra(ChatExtra.OUT_NEW_GROUP_CHAT)?.let { viewModel.chatModel = ChatModel.fromString(it) }
            viewModel.setTitleAndDescription()
        }
    }

    companion object {
        /**
         * These request codes tell the two results apart in onActivityResult.
         */
        private const val REQUEST_ADD_PEOPLE = 41
        private const val REQUEST_EDIT = 42

        fun createIntent(context: Context, chat: ChatModel): Intent =
            Intent(context, ChatInfoActivity::class.java).putExtra(ChatExtra.EXTRA_CHAT, chat.toString())
    }
}
