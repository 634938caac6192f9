package ru.brivavia.chat.chats

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.PopupMenu
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import org.jetbrains.anko.toast
import ru.brivavia.R
import ru.brivavia.app.databinding.ActivitySingleChatBinding
import ru.brivavia.app.databinding.DialogChatInviteExpiredBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.extensions.ChatExtra
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.chat.chats.single.delegates.MessagesAdapter
import ru.brivavia.chat.extensions.text
import ru.brivavia.domain.files.AttachedFileData
import ru.brivavia.domain.messenger.ChatModel
import ru.brivavia.domain.messenger.message.Button
import ru.brivavia.domain.messenger.message.MessageModel
import ru.brivavia.domain.users.AttachedFile
import ru.brivavia.users.User

/**
 * One chat: its messages (newest at the bottom, older pages as the list scrolls up), the input
 * with answer and edit, a message's menu (answer, edit, delete), typing and read marks, search in
 * the chat (a found message is scrolled to).
 */
@AndroidEntryPoint(BaseActivity::class)
class SingleChatActivity : Hilt_SingleChatActivity(), MessagesAdapter.Callback {

    private val viewModel: SingleChatViewModel by viewModels()
    private lateinit var binding: ActivitySingleChatBinding
    private var adapter: MessagesAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySingleChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }

        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, true)
        binding.rvMessages.layoutManager = layoutManager
        binding.rvMessages.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val count = recyclerView.adapter?.itemCount ?: 0
                if (dy < 0 && layoutManager.findLastVisibleItemPosition() >= count - PRELOAD) viewModel.loadMessages(clear = false)
                binding.fabToBottom.isVisible = layoutManager.findFirstVisibleItemPosition() > 0
            }
        })
        binding.fabToBottom.setOnClickListener { binding.rvMessages.scrollToPosition(0) }
        binding.ivSend.setOnClickListener { viewModel.onSendClick(binding.etMessage.text.toString()) }
        binding.etMessage.doAfterTextChanged { if (!it.isNullOrEmpty()) viewModel.onTyping() }
        binding.vCloseReplyLocal.setOnClickListener { viewModel.onCancelReplyOrEdit() }
        binding.rlAddAttachment.setOnClickListener { chooseAttachment() }
        binding.ivClose.setOnClickListener { adapter?.finishActionMode() }
        binding.buttonReply.setOnClickListener {
            adapter?.selectedMessages?.firstOrNull()?.let(viewModel::onReply)
            adapter?.finishActionMode()
        }

        viewModel.chat.observe(this, ::showChat)
        viewModel.messages.observe(this) { messages -> adapter?.replaceAll(messages) }
        viewModel.scrollTo.observeEvent(this) { binding.rvMessages.scrollToPosition(it) }
        viewModel.clearInput.observeEvent(this) {
            binding.etMessage.setText(it)
            binding.etMessage.setSelection(it.length)
        }
        viewModel.replyTo.observe(this) { showReplyOrEdit() }
        viewModel.editing.observe(this) { showReplyOrEdit() }
        viewModel.typingName.observe(this) { showSubtitle() }
        viewModel.showLoading.observeEvent(this) { binding.pinChatLoading.isVisible = it }
        viewModel.showError.observeEvent(this) { message -> message?.let { toast(it) } }
        viewModel.inviteExpired.observeEvent(this) { showInviteExpired() }
        binding.toolbar.menu.add(R.string.chat_search).setOnMenuItemClickListener {
            viewModel.chat.value?.let { startActivityForResult(SearchChatActivity.createIntent(this, it), REQUEST_SEARCH) }
            true
        }
        if (savedInstanceState == null) loadSharedContentWithPermissionCheck()
    }

    private fun showChat(chat: ChatModel) {
        binding.tvToolbarTitle.text = if (chat.isFavorite) getString(R.string.chat_favorite_title) else chat.title
        viewModel.compositeImageHelper.setChatImage(binding.civToolbarIcon, chat, null, R.dimen.user_photo_message, viewModel.token)
        showSubtitle()
        binding.llMessage.isVisible = chat.isInChain
        binding.tvChatDisabled.isVisible = !chat.isInChain
        binding.tvChatDisabled.text = getString(R.string.chat_inactive_title)
        if (adapter == null) {
            adapter = MessagesAdapter(this, viewModel.token, viewModel.myUserId, chat.isOneToOne, this)
            binding.rvMessages.adapter = adapter
            viewModel.messages.value?.let { adapter?.replaceAll(it) }
        }
        adapter?.isOneToOneChat = chat.isOneToOne
    }

    private fun showInviteExpired() {
        val dialogBinding = DialogChatInviteExpiredBinding.inflate(layoutInflater)
        dialogBinding.tvBody.setText(R.string.chat_invite_expired)
        val dialog = AlertDialog.Builder(this).setView(dialogBinding.root).setCancelable(false).show()
        dialogBinding.btnOk.setOnClickListener {
            dialog.dismiss()
            finish()
        }
    }

    private fun showSubtitle() {
        val chat = viewModel.chat.value ?: return
        val typing = viewModel.typingName.value
        binding.tvToolbarSubtitle.text = when {
            typing != null -> getString(R.string.chat_typing, typing)
            chat.isOneToOne -> chat.userStatus.orEmpty()
            else -> getString(R.string.chat_members, chat.usersCount ?: 0)
        }
    }

    private fun showReplyOrEdit() {
        val edited = viewModel.editing.value
        val shown = edited ?: viewModel.replyTo.value
        binding.vgReplyLocal.isVisible = shown != null
        binding.tvReplyLocalAuthorName.text = if (edited != null) getString(R.string.chat_edit) else shown?.authorFullName
        binding.tvReplyLocalContent.text = shown?.text
    }

    /** A message's menu: answer, and for my messages edit and delete; in a list of one it opens the action mode. */
    override fun onMessageLongClick(holder: RecyclerView.ViewHolder) {
        val message = adapter?.items?.getOrNull(holder.bindingAdapterPosition) as? MessageModel ?: return
        val mine = message.authorId == viewModel.myUserId
        PopupMenu(this, holder.itemView).apply {
            menu.add(0, MENU_REPLY, 0, R.string.chat_reply)
            if (mine) menu.add(0, MENU_EDIT, 1, R.string.chat_edit)
            if (mine) menu.add(0, MENU_DELETE, 2, R.string.chat_delete)
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    MENU_REPLY -> viewModel.onReply(message)
                    MENU_EDIT -> viewModel.onEdit(message)
                    MENU_DELETE -> viewModel.onDelete(listOf(message))
                }
                true
            }
        }.show()
    }

    override fun onAttachedFileClick(file: AttachedFile) {
        file.file?.url?.let { startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(it))) }
    }

    override fun onImageClick(items: List<AttachedFile>, position: Int) = onAttachedFileClick(items[position])

    override fun onReplyClick(message: MessageModel) {
        val index = viewModel.messages.value.orEmpty().indexOfFirst { it.id == message.id }
        if (index >= 0) binding.rvMessages.scrollToPosition(index)
    }

    override fun onContactClick(userId: Long) = Unit

    override fun onBotButtonClick(message: MessageModel, button: Button) = Unit

    override fun onReactionClick(message: MessageModel, reactionType: String) = Unit

    override fun onMessageSwiped(message: MessageModel) = viewModel.onReply(message)

    override fun onSelectionChanged(selected: List<MessageModel>) {
        binding.bottomActionMode.isVisible = selected.isNotEmpty()
    }

    private fun chooseAttachment() {
        AlertDialog.Builder(this)
            .setItems(arrayOf(getString(R.string.chat_attach_photo), getString(R.string.chat_attach_camera), getString(R.string.chat_attach_file))) { _, which ->
                when (which) {
                    0 -> attachFileWithPermissionCheck()
                    1 -> makePhotoByCameraWithPermissionCheck()
                    else -> openFileChooserWithPermissionCheck()
                }
            }
            .show()
    }

    fun attachFile() {
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), REQUEST_PICK)
    }

    fun openFileChooser() {
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), REQUEST_PICK)
    }

    fun makePhotoByCamera() = viewModel.sendCameraFile(viewModel.photoDataSource.makePhotoByCamera(this))

    fun makeVideoByCamera() = viewModel.sendCameraFile(viewModel.videoDataSource.makeVideoByCamera(this))

    fun downloadFile(attachment: AttachedFileData) = viewModel.downloadFile(attachment)

    /** Text shared from another app (ShareActivity) goes into the input. */
    fun loadSharedContent() {
        intent.getStringExtra(EXTRA_SHARING_STRING)?.let { binding.etMessage.setText(it) }
    }

    fun onNeverForFileRead() = toast(R.string.chat_permission_denied)

    fun onDeniedForFileRead() = toast(R.string.chat_permission_denied)

    fun onNeverForCamera() = toast(R.string.chat_permission_denied)

    fun onDeniedForCamera() = toast(R.string.chat_permission_denied)

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK && data != null) {
            viewModel.filesPicker.onFilesSelected(data)?.let(viewModel::sendFiles)
        }
        if (requestCode == REQUEST_SEARCH && resultCode == Activity.RESULT_OK) {
            data?.getStringExtra(ChatExtra.SEARCH_SELECTED_MESSAGE)?.let { onReplyClick(MessageModel.fromString(it)) }
        }
    }

    companion object {
        private const val PRELOAD = 5
        private const val REQUEST_PICK = 101
        private const val REQUEST_SEARCH = 102
        private const val MENU_REPLY = 1
        private const val MENU_EDIT = 2
        private const val MENU_DELETE = 3
        private const val EXTRA_SHARING_STRING = "extra.SHARING_STRING"

        fun createIntent(context: Context, chat: ChatModel): Intent =
            Intent(context, SingleChatActivity::class.java).putExtra(ChatExtra.EXTRA_CHAT, chat.toString())

        /** The chat with [chatId], loaded when the screen opens (from a push). */
        fun createIntent(context: Context, chatId: Long): Intent =
            Intent(context, SingleChatActivity::class.java).putExtra(ChatExtra.OUT_CHAT_ID, chatId)

        /** The one-to-one chat with [user] (from a profile). */
        fun openSingleChat(context: Context, user: User): Intent =
            Intent(context, SingleChatActivity::class.java).putExtra(ChatExtra.OUT_CHAT_USER_ID, user.id)
    }
}
