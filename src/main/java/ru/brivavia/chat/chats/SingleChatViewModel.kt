package ru.brivavia.chat.chats

import android.app.Application
import android.app.NotificationManager

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.UUID
import ru.brivavia.data.device.photo.SelectedFile
import ru.brivavia.domain.files.AttachedFileData
import java.util.concurrent.TimeUnit
import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.domain.messenger.BasePaginatedChatUseCases
import ru.brivavia.domain.messenger.GetChatReadModel
import ru.brivavia.domain.messenger.GetTypingModel
import ru.brivavia.domain.messenger.SendTypingModel
import ru.brivavia.domain.messenger.message.MessageModel
import ru.brivavia.domain.messenger.message.ReadStatusEnum
import ru.brivavia.domain.network.requests.chat.DeleteMessagesBody
import ru.brivavia.domain.network.requests.chat.MessageEvent
import ru.brivavia.domain.network.requests.chat.MessageEventModel
import ru.brivavia.domain.network.requests.chat.SimpleMessageEventModel
import ru.brivavia.domain.network.requests.chat.AddMessageReaction
import ru.brivavia.domain.network.requests.chat.DeleteMessageReaction
import ru.brivavia.domain.messenger.StickerSet
import ru.brivavia.domain.messenger.Sticker
import ru.brivavia.domain.messenger.message.ActivatedButtonRequest
import ru.brivavia.domain.messenger.message.Button
import ru.brivavia.domain.messenger.message.MessageReactionsInfo
import ru.brivavia.utils.view.MessagePopupAction
import io.reactivex.schedulers.Schedulers

import com.google.gson.Gson

import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.Scheduler

import java.util.Collections

import javax.inject.Inject

import ru.brivavia.base.extensions.ChatExtra
import ru.brivavia.chat.extensions.text
import ru.brivavia.chat.network.ConnectionService
import ru.brivavia.data.device.photo.MediaFilePicker
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.auth.LocalDataSource
import ru.brivavia.domain.device.PhotoDataSource
import ru.brivavia.domain.device.VideoDataSource
import ru.brivavia.domain.files.FilesDataSource
import ru.brivavia.domain.messenger.ChatModel
import ru.brivavia.domain.messenger.GetGroupChatUsersUseCase
import ru.brivavia.domain.messenger.LoadMessagesUseCase
import ru.brivavia.domain.messenger.MessageDataSource
import ru.brivavia.domain.messenger.SearchGroupChatUsersUseCase
import ru.brivavia.internal.dagger.qualifier.GsonQualifier
import ru.brivavia.main.BaseViewModel
import ru.brivavia.utils.FileHandling
import ru.brivavia.utils.RxBus
import ru.brivavia.utils.helpers.CompositeImageHelper
import ru.brivavia.utils.nullify

import timber.log.Timber

/**
 * The ViewModel of one open chat: its messages page by page, sending (text, files, stickers),
 * answering, editing, deleting and forwarding, reactions, bot buttons, the read marks and typing,
 * and the hub's events of this chat. The chat comes as its JSON under [ChatExtra.EXTRA_CHAT] (or
 * [ChatExtra.FORWARD_CHAT_FOR_OPEN] from ShareActivity), or is loaded by its id
 * ([ChatExtra.OUT_CHAT_ID]) or by the other user of a one-to-one chat
 * ([ChatExtra.OUT_CHAT_USER_ID]), or joined by its invite link ([ChatExtra.EXTRA_HASH_REF]). While the
 * ViewModel lives the chat counts as open: its pushes are not shown (see
 * [hidePushNotification]) and the one already shown is removed.
 */
@HiltViewModel
class SingleChatViewModel @Inject constructor(
    val messageDataSource: MessageDataSource,
    val connectionService: ConnectionService,
    val localDataSource: LocalDataSource,
    val fileHandling: FileHandling,
    val localConfigDataSource: LocalConfigDataSource,
    val photoDataSource: PhotoDataSource,
    val videoDataSource: VideoDataSource,
    val filesDataSource: FilesDataSource,
    val getGroupChatUsersUseCase: GetGroupChatUsersUseCase,
    val searchGroupChatUsersUseCase: SearchGroupChatUsersUseCase,
    val loadMessagesUseCase: LoadMessagesUseCase,
    val compositeImageHelper: CompositeImageHelper,
    val filesPicker: MediaFilePicker,
    val globalBus: RxBus<Any>,
    val uiScheduler: Scheduler,
    @GsonQualifier val gson: Gson,
    val notificationManager: NotificationManager,
    savedStateHandle: SavedStateHandle,
    application: Application
) : BaseViewModel(application) {

    /** The chat; null until a chat opened by a user or an id is loaded. */
    val chat = MutableLiveData<ChatModel>()
    var chatModel: ChatModel? = (savedStateHandle.get<String>(ChatExtra.EXTRA_CHAT) ?: savedStateHandle.get<String>(ChatExtra.FORWARD_CHAT_FOR_OPEN))
        ?.let { ChatModel.fromString(it) }

    /** The messages shown, newest first. */
    val messages = MutableLiveData<List<MessageModel>>(emptyList())
    /** The message being answered, or null. */
    val replyTo = MutableLiveData<MessageModel?>()
    /** My message being edited, or null. */
    val editing = MutableLiveData<MessageModel?>()
    /** Who is typing now, or null. */
    val typingName = MutableLiveData<String?>()
    val clearInput = MutableLiveData<Event<String>>()
    /** The position in [messages] to scroll to. */
    val scrollTo = MutableLiveData<Event<Int>>()
    /** Whether messages may get reactions (the company's setting). */
    val reactionsEnabled = MutableLiveData(false)
    /** Who saw and reacted to the message whose menu is open. */
    val reactionsTotal = MutableLiveData<Event<MessagePopupAction.TotalReactionsBlock>>()
    val stickerSets = MutableLiveData<List<StickerSet>>()
    /** A chat to open (the one messages were forwarded to). */
    val openChat = MutableLiveData<Event<ChatModel>>()
    /** The invite link ([ChatExtra.EXTRA_HASH_REF]) that the chat was opened by has expired or is unknown. */
    val inviteExpired = MutableLiveData<Event<Boolean>>()

    val token: String get() = localConfigDataSource.getAuthToken().orEmpty()
    val myUserId: Long get() = localConfigDataSource.myUserId()

    private var openedChatId: Long? = null
    private var loading = false
    private var lastTypingSent = 0L
    private var typingTimer: Disposable? = null

    init {
        connectionService.tryToConnect()
        val byUser = savedStateHandle.get<Long>(ChatExtra.OUT_CHAT_USER_ID)
        val byId = savedStateHandle.get<Long>(ChatExtra.OUT_CHAT_ID)
        val byHash = savedStateHandle.get<String>(ChatExtra.EXTRA_HASH_REF)
        val known = chatModel
        when {
            known != null -> onChatLoaded(known)
            byHash != null -> subscriptions += messageDataSource.joinChatViaLink(byHash)
                .flatMap { messageDataSource.getChat(it.data.toLong()) }
                .observeOn(uiScheduler)
                .subscribe(::onChatLoaded) { e -> Timber.e(e); inviteExpired.postEvent(true) }
            byId != null -> subscriptions += messageDataSource.getChat(byId).observeOn(uiScheduler).subscribe(::onChatLoaded, ::showError)
            byUser != null -> subscriptions += messageDataSource.getChatByUser(byUser).observeOn(uiScheduler).subscribe(::onChatLoaded, ::showError)
        }
        subscriptions += messageDataSource.isReactionsEnabled().observeOn(uiScheduler)
            .subscribe({ reactionsEnabled.value = it.isEnabled }, Timber::e)
        subscriptions += globalBus.observeEvents(MessageEventModel::class.java)
            .observeOn(uiScheduler)
            .subscribe(::onHubEvent, Timber::e)
        subscriptions += globalBus.observeEvents(GetChatReadModel::class.java)
            .observeOn(uiScheduler)
            .subscribe({ if (it.chatId == openedChatId && it.userId != myUserId) onReadByOthers(it.lastReadMessageId) }, Timber::e)
        subscriptions += globalBus.observeEvents(GetTypingModel::class.java)
            .observeOn(uiScheduler)
            .subscribe({ if (it.chatId == openedChatId && it.userId != myUserId) onTyping(it.userName) }, Timber::e)
    }

    private fun onChatLoaded(loaded: ChatModel) {
        chatModel = loaded
        chat.value = loaded
        openedChatId = loaded.id.nullify()
        openedChatId?.let { chatId ->
            Timber.d("Log: chat $chatId opened")
            openedChatIds.add(chatId)
            // ChatNotificationService shows the pushes of a chat under the chat id.
            notificationManager.cancel(chatId.toInt())
        }
        loadMessages(clear = true)
    }

    /** The newest page again ([clear]), or the next older page. */
    fun loadMessages(clear: Boolean) {
        val chatId = openedChatId ?: return
        if (loading && !clear) return
        loading = true
        if (clear) showLoading.postEvent(true)
        subscriptions += loadMessagesUseCase.execute(BasePaginatedChatUseCases.Params(clearData = clear, chatId = chatId))
            .observeOn(uiScheduler)
            .doFinally {
                loading = false
                showLoading.postEvent(false)
            }
            .subscribe({ page ->
                messages.value = if (clear) page else (messages.value.orEmpty() + page).distinctBy { it.id }
                showEmpty.postEvent(messages.value.isNullOrEmpty())
                if (clear) markRead()
            }, ::showError)
    }

    /** Sends [text]: the edit of [editing], an answer to [replyTo], or a new message. */
    fun onSendClick(text: String) {
        val chatId = openedChatId ?: return
        val body = text.trim()
        if (body.isEmpty()) return
        val edited = editing.value
        val reply = replyTo.value
        val call = when {
            edited != null -> messageDataSource.editMessage(edited.id, body)
            reply != null -> messageDataSource.replyMessage(reply.id, chatId, body, emptyList(), UUID.randomUUID().toString())
            else -> messageDataSource.sendMessage(chatId, null, body, emptyList(), UUID.randomUUID().toString())
        }
        subscriptions += call
            .observeOn(uiScheduler)
            .subscribe({ sent ->
                editing.value = null
                replyTo.value = null
                clearInput.postEvent("")
                if (edited != null) replace(sent) else addNewest(sent)
            }, ::showError)
    }

    /** Picked files: uploaded, then sent as one message. */
    fun sendFiles(files: List<SelectedFile>) {
        val chatId = openedChatId ?: return
        if (files.isEmpty()) return
        subscriptions += filesDataSource.uploadFiles(files.map { it.file.absolutePath })
            .flatMap { ids -> messageDataSource.sendMessage(chatId, null, "", ids, UUID.randomUUID().toString()) }
            .observeOn(uiScheduler)
            .subscribe(::addNewest, ::showError)
    }

    /** A photo or video taken by the camera, sent when taken. */
    fun sendCameraFile(taken: Single<SelectedFile>) {
        subscriptions += taken.observeOn(uiScheduler).subscribe({ sendFiles(listOf(it)) }, ::showError)
    }

    fun downloadFile(attachment: AttachedFileData) {
        val url = attachment.url() ?: return
        subscriptions += filesDataSource.downloadFile(url, attachment.fileName)
            .observeOn(uiScheduler)
            .subscribe({ Timber.d("Log: downloaded $it") }, ::showError)
    }

    fun onReply(message: MessageModel) {
        editing.value = null
        replyTo.value = message
    }

    /** Starts editing my [message]; the input shows its text. */
    fun onEdit(message: MessageModel) {
        if (message.authorId != myUserId) return
        replyTo.value = null
        editing.value = message
        clearInput.postEvent(message.text.orEmpty())
    }

    fun onCancelReplyOrEdit() {
        if (editing.value != null) clearInput.postEvent("")
        replyTo.value = null
        editing.value = null
    }

    fun onDelete(selected: List<MessageModel>) {
        val chatId = openedChatId ?: return
        val ids = selected.map { it.id }
        subscriptions += messageDataSource.deleteMessages(chatId, ids)
            .observeOn(uiScheduler)
            .subscribe({ remove(ids) }, ::showError)
    }

    /** The text changed: the hub tells the other members, at most once per [TYPING_INTERVAL_MS]. */
    fun onTyping() {
        val chatId = openedChatId ?: return
        val now = System.currentTimeMillis()
        if (now - lastTypingSent < TYPING_INTERVAL_MS) return
        lastTypingSent = now
        globalBus.send(SendTypingModel(chatId))
    }

    private fun markRead() {
        val chatId = openedChatId ?: return
        if (messages.value.orEmpty().none { it.isRead == false && it.authorId != myUserId }) return
        subscriptions += messageDataSource.markChatAsRead(chatId)
            .observeOn(uiScheduler)
            .subscribe({ messages.value = messages.value.orEmpty().map { if (it.authorId != myUserId) it.copy(isRead = true) else it } }, Timber::e)
    }

    private fun onHubEvent(event: MessageEventModel) {
        when (event.type) {
            MessageEvent.NEW_MESSAGE -> (event.data as? MessageModel)?.takeIf { it.chatId == openedChatId }?.let {
                addNewest(it)
                typingName.value = null
                markRead()
            }
            MessageEvent.EDIT_MESSAGE -> (event.data as? MessageModel)?.takeIf { it.chatId == openedChatId }?.let(::replace)
            MessageEvent.MESSAGES_DELETED -> (event.data as? DeleteMessagesBody)?.takeIf { it.chainId == openedChatId }?.let { remove(it.messageIds) }
            MessageEvent.MESSAGES_READ -> (event.data as? SimpleMessageEventModel)
                ?.takeIf { it.chainId == openedChatId && it.userId != myUserId }?.let { onReadByOthers(it.messageId) }
            MessageEvent.NEW_MESSAGE_REACTION -> (event.data as? AddMessageReaction)
                ?.takeIf { it.chainId == openedChatId && it.userId != myUserId }?.let { refreshReactions(it.messageId) }
            MessageEvent.DELETE_MESSAGE_REACTION -> (event.data as? DeleteMessageReaction)
                ?.takeIf { it.chainId == openedChatId && it.userId != myUserId }?.let { refreshReactions(it.messageId) }
            else -> Unit
        }
    }

    /** Sets my reaction [type] on [message], or takes it back when it is already mine. */
    fun onReactionClick(message: MessageModel, type: String) {
        val chatId = openedChatId ?: return
        val mine = message.messageReactions?.myReaction
        val call = if (mine == type) messageDataSource.deleteMessageReaction(message.id).map { "" }
        else messageDataSource.addMessageReaction(chatId, message.id, type).map { it.type }
        subscriptions += call.observeOn(uiScheduler).subscribe({ refreshReactions(message.id, it.ifEmpty { null }) }, ::showError)
    }

    /** The counts of the reactions on the message [messageId] again; [myReaction] when I just changed mine. */
    private fun refreshReactions(messageId: Long, myReaction: String? = messages.value.orEmpty().firstOrNull { it.id == messageId }?.messageReactions?.myReaction) {
        subscriptions += messageDataSource.getMessageReactionStats(messageId).subscribeOn(Schedulers.io()).observeOn(uiScheduler)
            .subscribe({ stats ->
                val info = MessageReactionsInfo(stats.reactions.map { MessageReactionsInfo.ReactionCount(it.type, it.count) }, myReaction)
                messages.value = messages.value.orEmpty().map { if (it.id == messageId) it.copy(messageReactions = info) else it }
            }, Timber::e)
    }

    /** How many saw or reacted to [message], with the first avatars, for its menu. */
    fun loadReactionsTotal(message: MessageModel) {
        subscriptions += messageDataSource.getMessageViewsAndReaction(message.id, 0).subscribeOn(Schedulers.io()).observeOn(uiScheduler)
            .subscribe({ page ->
                reactionsTotal.postEvent(MessagePopupAction.TotalReactionsBlock(page.totalCount, page.data.take(3).map { it.user.avatarUrl }))
            }, Timber::e)
    }

    /** Forwards [forwarded] into each of [chats]; the chat [chatForOpen] opens unless it is this one. */
    fun forward(forwarded: List<MessageModel>, chats: List<ChatModel>, chatForOpen: ChatModel?) {
        val ids = forwarded.map { it.id }
        if (ids.isEmpty()) return
        subscriptions += io.reactivex.Observable.fromIterable(chats)
            .concatMapSingle { messageDataSource.forwardMessage(it.id, null, UUID.randomUUID().toString(), null, ids) }
            .toList()
            .observeOn(uiScheduler)
            .subscribe({ sent ->
                sent.filter { it.chatId == openedChatId }.forEach(::addNewest)
                chatForOpen?.takeIf { it.id != openedChatId }?.let { openChat.postEvent(it) }
            }, ::showError)
    }

    fun loadStickerSets() {
        if (stickerSets.value != null) return
        subscriptions += messageDataSource.getStickerSets().subscribeOn(Schedulers.io()).observeOn(uiScheduler)
            .subscribe({ stickerSets.value = it }, ::showError)
    }

    fun sendSticker(sticker: Sticker) {
        val chatId = openedChatId ?: return
        subscriptions += messageDataSource.sendSticker(sticker.id, chatId, null, UUID.randomUUID().toString())
            .observeOn(uiScheduler)
            .subscribe(::addNewest, ::showError)
    }

    /** A bot message's [button] pressed: the message comes back with it. */
    fun onBotButtonClick(message: MessageModel, button: Button) {
        subscriptions += messageDataSource.sendActivatedButton(ActivatedButtonRequest(message.id, button.id))
            .observeOn(uiScheduler)
            .subscribe(::replace, ::showError)
    }

    /** A message sent by another screen (a contact card). */
    fun onMessageSent(message: MessageModel) = addNewest(message)

    /** My messages up to [lastReadId] (all when null) are read. */
    private fun onReadByOthers(lastReadId: Long?) {
        messages.value = messages.value.orEmpty().map {
            if (it.authorId == myUserId && it.status != ReadStatusEnum.READ && (lastReadId == null || it.id <= lastReadId)) it.copy(status = ReadStatusEnum.READ) else it
        }
    }

    private fun onTyping(name: String?) {
        typingName.value = name.orEmpty()
        typingTimer?.dispose()
        typingTimer = Single.timer(TYPING_SHOWN_SECONDS, TimeUnit.SECONDS, uiScheduler).subscribe({ _ -> typingName.value = null }, Timber::e)
        typingTimer?.let { subscriptions += it }
    }

    private fun addNewest(message: MessageModel) {
        val list = messages.value.orEmpty()
        if (list.any { it.id == message.id }) return replace(message)
        messages.value = listOf(message) + list
        scrollTo.postEvent(0)
    }

    private fun replace(message: MessageModel) {
        messages.value = messages.value.orEmpty().map { if (it.id == message.id) message else it }
    }

    private fun remove(ids: List<Long>) {
        messages.value = messages.value.orEmpty().filter { it.id !in ids }
    }

    override fun onCleared() {
        openedChatId?.let { openedChatIds.remove(it) }
        super.onCleared()
    }

    companion object {
        /** The ids of the chats that are open, once per open screen. */
        private val openedChatIds: MutableList<Long> = Collections.synchronizedList(mutableListOf())

        /**
         * True when the chat [chatId] is open, so a push of its new message is not shown.
         */
        fun hidePushNotification(chatId: Long): Boolean = openedChatIds.contains(chatId)

        private const val TYPING_INTERVAL_MS = 3000L
        private const val TYPING_SHOWN_SECONDS = 3L
    }
}
