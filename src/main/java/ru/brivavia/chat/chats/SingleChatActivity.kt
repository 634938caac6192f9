/*
 * Renders one chat from SingleChatViewModel and sends the user's input back to it. The view model
 * holds the chat, the messages, the reply and edit state, the typing name and the sticker sets as
 * LiveData, and asks for one-off actions (scroll, clear input, errors, opening another chat)
 * through events. The messages adapter is built only when the first chat arrives, since it needs
 * to know whether the chat is one-to-one; messages that came earlier are then replayed into it.
 * Pickers, contact sharing, chat selection for forwarding, search and chat info are started for a
 * result and told apart by request code in onActivityResult.
 */
package ru.brivavia.chat.chats

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.facebook.drawee.view.SimpleDraweeView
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
import ru.brivavia.app.databinding.ItemStickerBinding
import ru.brivavia.app.databinding.ItemStickerSetBinding
import ru.brivavia.chat.chats.info.ChatInfoActivity
import ru.brivavia.chat.chats.sharecontact.ShareContactActivity
import ru.brivavia.chat.chats.single.message_reaction.ReactionsViewersActivity
import ru.brivavia.chat.chats.single.selection.ChatSelectionActivity
import ru.brivavia.domain.messenger.Sticker
import ru.brivavia.utils.view.MessagePopupAction
import ru.brivavia.utils.view.MessagePopupMenu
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
 * with answer and edit, stickers, contact cards, bot buttons, a message's menu (answer, forward,
 * edit, delete, reactions), typing and read marks, search in the chat (a found message is scrolled to).
 */
@AndroidEntryPoint(BaseActivity::class)
class SingleChatActivity : Hilt_SingleChatActivity(), MessagesAdapter.Callback {

    private val viewModel: SingleChatViewModel by viewModels()
    private lateinit var binding: ActivitySingleChatBinding
    /**
     * Null until showChat first runs; each use goes through ?., so taps before the chat has loaded
     * do nothing.
     */
    private var adapter: MessagesAdapter? = null
    /**
     * The last message menu shown, kept so that a reactions total arriving later can be set on it.
     */
    private var popup: MessagePopupMenu? = null
    /** The messages to forward once the chats are chosen; kept in the saved state. */
    private var forwarded: List<MessageModel> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySingleChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
        // Chat info opens only once the chat has loaded; its result can close this screen.
        binding.toolbarContainer.setOnClickListener { viewModel.chat.value?.let { startActivityForResult(ChatInfoActivity.createIntent(this, it), REQUEST_INFO) } }

        // reverseLayout puts adapter position 0 at the bottom and higher positions above it, so
        // scrolling up moves toward the end of the list.
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, true)
        binding.rvMessages.layoutManager = layoutManager
        binding.rvMessages.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val count = recyclerView.adapter?.itemCount ?: 0
                // A negative dy is a scroll upward; e.g. with 50 items and PRELOAD 5, the next
                // page is asked for, without clearing, once position 45 or higher is the last
                // visible one.
                if (dy < 0 && layoutManager.findLastVisibleItemPosition() >= count - PRELOAD) viewModel.loadMessages(clear = false)
                // The jump-to-bottom button shows whenever the bottom item, position 0, is not the
                // first visible one.
                binding.fabToBottom.isVisible = layoutManager.findFirstVisibleItemPosition() > 0
            }
        })
        binding.fabToBottom.setOnClickListener { binding.rvMessages.scrollToPosition(0) }
        binding.ivSend.setOnClickListener { viewModel.onSendClick(binding.etMessage.text.toString()) }
        // Only non-empty text reports typing, so clearing the input does not.
        binding.etMessage.doAfterTextChanged { if (!it.isNullOrEmpty()) viewModel.onTyping() }
        binding.vCloseReplyLocal.setOnClickListener { viewModel.onCancelReplyOrEdit() }
        binding.rlAddAttachment.setOnClickListener { chooseAttachment() }
        binding.ivClose.setOnClickListener { adapter?.finishActionMode() }
        // Forwards every selected message; an empty selection makes forward return early, and
        // selection mode ends either way.
        binding.buttonForward.setOnClickListener {
            forward(adapter?.selectedMessages.orEmpty())
            adapter?.finishActionMode()
        }
        binding.ivStickers.setOnClickListener {
            // Each tap toggles the panel and asks for the sticker sets again, also when it closes.
            binding.vgStickersContainer.isVisible = !binding.vgStickersContainer.isVisible
            viewModel.loadStickerSets()
        }
        binding.rvStickerSets.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvStickers.layoutManager = androidx.recyclerview.widget.GridLayoutManager(this, STICKER_COLUMNS)
        // Reply takes only the first selected message.
        binding.buttonReply.setOnClickListener {
            adapter?.selectedMessages?.firstOrNull()?.let(viewModel::onReply)
            adapter?.finishActionMode()
        }

        viewModel.chat.observe(this, ::showChat)
        // Does nothing until the adapter exists; showChat replays the current value when it
        // creates it.
        viewModel.messages.observe(this) { messages -> adapter?.replaceAll(messages) }
        viewModel.scrollTo.observeEvent(this) { binding.rvMessages.scrollToPosition(it) }
        // The event carries the text to put back in the input, possibly empty, and the cursor is
        // moved to its end.
        viewModel.clearInput.observeEvent(this) {
            binding.etMessage.setText(it)
            binding.etMessage.setSelection(it.length)
        }
        // Reply and edit feed the same strip, so a change of either redraws it.
        viewModel.replyTo.observe(this) { showReplyOrEdit() }
        viewModel.editing.observe(this) { showReplyOrEdit() }
        viewModel.typingName.observe(this) { showSubtitle() }
        viewModel.showLoading.observeEvent(this) { binding.pinChatLoading.isVisible = it }
        viewModel.showError.observeEvent(this) { message -> message?.let { toast(it) } }
        viewModel.reactionsTotal.observeEvent(this) { popup?.setTotalReactions(it) }
        viewModel.openChat.observeEvent(this) { startActivity(createIntent(this, it)) }
        // The set strip shows each set's first sticker, or one built from the set's id and icon
        // when the set is empty; a tap opens the set that contains the tapped sticker. Each new
        // value of the sets also opens the first set.
        viewModel.stickerSets.observe(this) { sets ->
            binding.rvStickerSets.adapter = StickerAdapter(sets.map { it.stickers.firstOrNull() ?: Sticker(it.id, it.icon) }, true) { sticker ->
                sets.firstOrNull { set -> set.stickers.contains(sticker) }?.let(::showStickers)
            }
            sets.firstOrNull()?.let(::showStickers)
        }
        viewModel.inviteExpired.observeEvent(this) { showInviteExpired() }
        // The search item is added in code; its result comes back under REQUEST_SEARCH.
        binding.toolbar.menu.add(R.string.chat_search).setOnMenuItemClickListener {
            viewModel.chat.value?.let { startActivityForResult(SearchChatActivity.createIntent(this, it), REQUEST_SEARCH) }
            true
        }
        // Content shared from the launching intent is handled only on first creation, so a
        // re-created screen does not send it again.
        if (savedInstanceState == null) loadSharedContentWithPermissionCheck()
        // Restores the messages waiting to be forwarded from the string forms saved in
        // onSaveInstanceState.
        savedInstanceState?.getStringArrayList(STATE_FORWARDED)?.let { forwarded = it.map(MessageModel::fromString) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArrayList(STATE_FORWARDED, ArrayList(forwarded.map { it.toString() }))
    }

    private fun showChat(chat: ChatModel) {
        binding.tvToolbarTitle.text = if (chat.isFavorite) getString(R.string.chat_favorite_title) else chat.title
        viewModel.compositeImageHelper.setChatImage(binding.civToolbarIcon, chat, null, R.dimen.user_photo_message, viewModel.token)
        showSubtitle()
        // The input shows only while chat.isInChain; otherwise the inactive-chat notice takes its
        // place.
        binding.llMessage.isVisible = chat.isInChain
        binding.tvChatDisabled.isVisible = !chat.isInChain
        binding.tvChatDisabled.text = getString(R.string.chat_inactive_title)
        // The adapter is built once, with the first chat's token, user id and one-to-one flag;
        // later chats only update isOneToOneChat.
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
        // The dialog can't be cancelled, so OK is the only way out, and it closes the chat too.
        val dialog = AlertDialog.Builder(this).setView(dialogBinding.root).setCancelable(false).show()
        dialogBinding.btnOk.setOnClickListener {
            dialog.dismiss()
            finish()
        }
    }

    private fun showSubtitle() {
        val chat = viewModel.chat.value ?: return
        val typing = viewModel.typingName.value
        // The typing name wins; otherwise a one-to-one chat shows the other user's status, and a
        // group the member count, with 0 when the count is unknown.
        binding.tvToolbarSubtitle.text = when {
            typing != null -> getString(R.string.chat_typing, typing)
            chat.isOneToOne -> chat.userStatus.orEmpty()
            else -> getString(R.string.chat_members, chat.usersCount ?: 0)
        }
    }

    private fun showReplyOrEdit() {
        val edited = viewModel.editing.value
        // Edit wins over reply: with both set, the strip shows the edit title and the edited
        // message's text.
        val shown = edited ?: viewModel.replyTo.value
        binding.vgReplyLocal.isVisible = shown != null
        binding.tvReplyLocalAuthorName.text = if (edited != null) getString(R.string.chat_edit) else shown?.authorFullName
        binding.tvReplyLocalContent.text = shown?.text
    }

    private fun showStickers(set: ru.brivavia.domain.messenger.StickerSet) {
        binding.rvStickers.adapter = StickerAdapter(set.stickers, false) { sticker ->
            viewModel.sendSticker(sticker)
            binding.vgStickersContainer.isVisible = false
        }
    }

    /**
     * A message's menu: answer, forward, and for my messages edit and delete; with reactions on,
     * the emoji bar and who saw and reacted.
     */
    override fun onMessageLongClick(holder: RecyclerView.ViewHolder) {
        // Uses the holder's current adapter position; a position outside the list or an item that
        // is not a MessageModel ends here with no menu.
        val message = adapter?.items?.getOrNull(holder.bindingAdapterPosition) as? MessageModel ?: return
        val mine = message.authorId == viewModel.myUserId
        // listOfNotNull drops Edit and Delete when the author is someone else, so such a message
        // offers only Reply and Forward.
        val actions = listOfNotNull(MessagePopupAction.Reply, MessagePopupAction.Forward,
            MessagePopupAction.Edit.takeIf { mine }, MessagePopupAction.Delete.takeIf { mine })
        val reactions = viewModel.reactionsEnabled.value == true
        // Kept in popup so the reactions total asked for below can be set on this menu when it
        // arrives.
        popup = MessagePopupMenu(actions, this, mine, reactions) { action ->
            when (action) {
                MessagePopupAction.Reply -> viewModel.onReply(message)
                MessagePopupAction.Forward -> forward(listOf(message))
                MessagePopupAction.Edit -> viewModel.onEdit(message)
                MessagePopupAction.Delete -> viewModel.onDelete(listOf(message))
                is MessagePopupAction.EmojiBlock -> viewModel.onReactionClick(message, action.reaction.type)
                is MessagePopupAction.TotalReactionsBlock -> startActivity(ReactionsViewersActivity.createIntent(this, message))
            }
        }.also { it.showPopup(holder.itemView) }
        if (reactions) viewModel.loadReactionsTotal(message)
    }

    /**
     * The messages are stored before chat selection starts, because its result carries only the
     * chosen chats; they are matched up again in onActivityResult.
     */
    private fun forward(messages: List<MessageModel>) {
        if (messages.isEmpty()) return
        forwarded = messages
        startActivityForResult(ChatSelectionActivity.getIntent(this, true), REQUEST_FORWARD)
    }

    override fun onAttachedFileClick(file: AttachedFile) {
        // Opens the file's URL with whichever app handles it; a file with no URL is ignored.
        file.file?.url?.let { startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(it))) }
    }

    /**
     * A tapped image in a group opens like any attached file.
     */
    override fun onImageClick(items: List<AttachedFile>, position: Int) = onAttachedFileClick(items[position])

    /**
     * Scrolls to the loaded message with the same id; nothing happens when it is not in the loaded
     * list. Search results come back through here too.
     */
    override fun onReplyClick(message: MessageModel) {
        val index = viewModel.messages.value.orEmpty().indexOfFirst { it.id == message.id }
        if (index >= 0) binding.rvMessages.scrollToPosition(index)
    }

    override fun onContactClick(userId: Long) = Unit

    override fun onBotButtonClick(message: MessageModel, button: Button) = viewModel.onBotButtonClick(message, button)

    override fun onReactionClick(message: MessageModel, reactionType: String) = viewModel.onReactionClick(message, reactionType)

    override fun onMessageSwiped(message: MessageModel) = viewModel.onReply(message)

    /**
     * The bottom action bar shows while at least one message is selected.
     */
    override fun onSelectionChanged(selected: List<MessageModel>) {
        binding.bottomActionMode.isVisible = selected.isNotEmpty()
    }

    /**
     * The list order matches which: 0 photos, 1 camera, 2 any file, anything else contact sharing,
     * which opens only when chatModel is set.
     */
    private fun chooseAttachment() {
        AlertDialog.Builder(this)
            .setItems(arrayOf(getString(R.string.chat_attach_photo), getString(R.string.chat_attach_camera), getString(R.string.chat_attach_file),
                getString(R.string.chat_attach_contact))) { _, which ->
                when (which) {
                    0 -> attachFileWithPermissionCheck()
                    1 -> makePhotoByCameraWithPermissionCheck()
                    2 -> openFileChooserWithPermissionCheck()
                    else -> viewModel.chatModel?.let { startActivityForResult(ShareContactActivity.createIntent(this, it), REQUEST_CONTACT) }
                }
            }
            .show()
    }

    /**
     * Several images may be picked; this picker and the file chooser share REQUEST_PICK, whose
     * result goes to filesPicker.onFilesSelected.
     */
    fun attachFile() {
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), REQUEST_PICK)
    }

    fun openFileChooser() {
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), REQUEST_PICK)
    }

    fun makePhotoByCamera() = viewModel.sendCameraFile(viewModel.photoDataSource.makePhotoByCamera(this))

    fun makeVideoByCamera() = viewModel.sendCameraFile(viewModel.videoDataSource.makeVideoByCamera(this))

    fun downloadFile(attachment: AttachedFileData) = viewModel.downloadFile(attachment)

    /** Text shared from another app (ShareActivity) goes into the input; images and videos are sent. */
    fun loadSharedContent() {
        // Shared text replaces the input and is not sent.
        intent.getStringExtra(EXTRA_SHARING_STRING)?.let { binding.etMessage.setText(it) }
        @Suppress("DEPRECATION")
        val uris = listOfNotNull(intent.getParcelableExtra<android.net.Uri>(EXTRA_SHARING_IMAGE), intent.getParcelableExtra<android.net.Uri>(EXTRA_SHARING_VIDEO)) +
            intent.getParcelableArrayListExtra<android.net.Uri>(ChatExtra.EXTRA_SHARING_MULTIPLE_IMAGES).orEmpty() +
            intent.getParcelableArrayListExtra<android.net.Uri>(ChatExtra.EXTRA_SHARING_MULTIPLE_VIDEOS).orEmpty()
        // All shared image and video Uris, single and multiple, are sent in one call, with their
        // count as the limit.
        if (uris.isNotEmpty()) viewModel.filesPicker.getFilesFromGallery(uris, uris.size)?.let(viewModel::sendFiles)
    }

    /**
     * Denied or denied for good, for reading files or for the camera, all four cases show the same
     * toast.
     */
    fun onNeverForFileRead() = toast(R.string.chat_permission_denied)

    fun onDeniedForFileRead() = toast(R.string.chat_permission_denied)

    fun onNeverForCamera() = toast(R.string.chat_permission_denied)

    fun onDeniedForCamera() = toast(R.string.chat_permission_denied)

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the request code and grants on to the two-argument overload.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each result is matched by request code; all but search also need RESULT_OK and data.
        if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK && data != null) {
            viewModel.filesPicker.onFilesSelected(data)?.let(viewModel::sendFiles)
        }
        if (requestCode == REQUEST_CONTACT && resultCode == Activity.RESULT_OK && data != null) {
            // The contact screen returns the message it sent in string form, which is handed to
            // onMessageSent.
            data.getStringExtra(ChatExtra.EXTRA_MESSAGE)?.let { viewModel.onMessageSent(MessageModel.fromString(it)) }
        }
        if (requestCode == REQUEST_FORWARD && resultCode == Activity.RESULT_OK && data != null) {
            // Pairs the messages stored by forward with the chats chosen and the chat to open, as
            // ChatSelectionActivity unpacks them from the result.
            viewModel.forward(forwarded, ChatSelectionActivity.unpackSelectedChats(data).orEmpty(), ChatSelectionActivity.unpackChatForOpen(data))
        }
        if (requestCode == REQUEST_SEARCH && resultCode == Activity.RESULT_OK) {
            // A found message is scrolled to the same way as a tapped reply quote.
            data?.getStringExtra(ChatExtra.SEARCH_SELECTED_MESSAGE)?.let { onReplyClick(MessageModel.fromString(it)) }
        }
        // Chat info closes this way once I have left the chat or deleted it.
        if (requestCode == REQUEST_INFO && resultCode == Activity.RESULT_OK && data?.hasExtra(ChatExtra.UPDATED_SINGLE_CHAT) == true) finish()
    }

    /** Stickers (or the sets' first stickers, [isSet]) as pictures; a tap hands one to [onClick]. */
    private class StickerAdapter(
        private val stickers: List<Sticker>,
        private val isSet: Boolean,
        private val onClick: (Sticker) -> Unit
    ) : RecyclerView.Adapter<StickerAdapter.Holder>() {

        /**
         * Keeps the image view, so both item layouts bind the same way.
         */
        class Holder(root: android.view.View, val image: SimpleDraweeView) : RecyclerView.ViewHolder(root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val inflater = LayoutInflater.from(parent.context)
            /**
             * isSet picks the item layout: the set strip's or the sticker grid's.
             */
            return if (isSet) ItemStickerSetBinding.inflate(inflater, parent, false).let { Holder(it.root, it.sdvSticker) }
            else ItemStickerBinding.inflate(inflater, parent, false).let { Holder(it.root, it.sdvImage) }
        }

        override fun getItemCount() = stickers.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val sticker = stickers[position]
            // Each item shows the large size of the sticker's icon and hands its own sticker to
            // onClick.
            holder.image.setImageURI(sticker.icon?.image?.largeSize)
            holder.itemView.setOnClickListener { onClick(sticker) }
        }
    }

    companion object {
        /**
         * Loading starts when the top visible row is within this many positions of the list's end.
         */
        private const val PRELOAD = 5
        /**
         * The request codes are distinct because onActivityResult tells results apart by them
         * alone.
         */
        private const val REQUEST_PICK = 101
        private const val REQUEST_CONTACT = 102
        private const val REQUEST_FORWARD = 103
        private const val STICKER_COLUMNS = 4
        private const val REQUEST_SEARCH = 104
        private const val REQUEST_INFO = 105
        /**
         * Key for the forwarded messages in the saved state, stored as their string forms.
         */
        private const val STATE_FORWARDED = "state.FORWARDED"
        private const val EXTRA_SHARING_STRING = "extra.SHARING_STRING"
        private const val EXTRA_SHARING_IMAGE = "extra.SHARING_IMAGE"
        private const val EXTRA_SHARING_VIDEO = "extra.SHARING_VIDEO"

        /**
         * The chat travels as its toString form under EXTRA_CHAT.
         */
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
