/*
 * Holds the chat list as LiveData and keeps it current. Pages come from one of two paginated use
 * cases, chosen by ARG_BOT_CHATS. Events from the global bus either patch the list in place or
 * reload it from the first page. Each change puts a new list into chats, and a chat that changes
 * is a changed copy, so observers always get a new value. Typing is tracked per chat for
 * TYPING_SHOWN_SECONDS after its latest event, and all bus events are handled on the main thread,
 * where loadChats and the click handlers also run.
 */
package ru.brivavia.chat.chats.list

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.chat.network.ConnectionService
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.messenger.BasePaginatedChatUseCases
import ru.brivavia.domain.messenger.ChatModel
import ru.brivavia.domain.messenger.GetBotCreatedChatsUseCase
import ru.brivavia.domain.messenger.GetChatListUseCase
import ru.brivavia.domain.messenger.GetChatReadModel
import ru.brivavia.domain.messenger.GetTypingModel
import ru.brivavia.domain.messenger.MessageDataSource
import ru.brivavia.domain.messenger.message.MessageModel
import ru.brivavia.domain.network.requests.chat.MessageEvent
import ru.brivavia.domain.network.requests.chat.MessageEventModel
import ru.brivavia.main.BaseViewModel
import ru.brivavia.utils.RxBus
import ru.brivavia.utils.helpers.CompositeImageHelper
import timber.log.Timber

/**
 * The chats tab: the user's chats page by page (pinned first, as the server orders them), pin,
 * delete or hide, and the hub's events applied to the list as they come. With [ARG_BOT_CHATS] it
 * lists the chats that bots opened instead.
 */
@HiltViewModel
class ChatsFragmentViewModel @Inject constructor(
    private val globalBus: RxBus<Any>,
    private val localConfigDataSource: LocalConfigDataSource,
    private val connectionService: ConnectionService,
    private val messageDataSource: MessageDataSource,
    val imageHelper: CompositeImageHelper,
    private val getChatListUseCase: GetChatListUseCase,
    private val getBotCreatedChatsUseCase: GetBotCreatedChatsUseCase,
    savedStateHandle: SavedStateHandle,
    application: Application
) : BaseViewModel(application) {

    /**
     * Read from the saved state, which holds the screen's arguments; a missing or false value
     * gives the regular chat list.
     */
    private val listUseCase: BasePaginatedChatUseCases<ChatModel> =
        if (savedStateHandle.get<Boolean>(ARG_BOT_CHATS) == true) getBotCreatedChatsUseCase else getChatListUseCase

    val chats = MutableLiveData<List<ChatModel>>(emptyList())
    val refreshing = MutableLiveData<Boolean>()
    val pinLoading = MutableLiveData<Boolean>()
    /** Chat id → the name of who is typing there now. */
    val typing = MutableLiveData<Map<Long, String>>(emptyMap())
    val openChat = MutableLiveData<Event<ChatModel>>()

    /**
     * Empty when no auth token is stored.
     */
    val token: String get() = localConfigDataSource.getAuthToken().orEmpty()
    val myUserId: Long get() = localConfigDataSource.myUserId()

    /**
     * True while a page request is running; it blocks next-page calls but not a reload from the
     * first page.
     */
    private var loading = false

    init {
        connectionService.tryToConnect()
        loadChats(clear = true)
        subscriptions += globalBus.observeEvents(MessageEventModel::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onHubEvent, Timber::e)
        // Only the signed-in user's own read marks reset a chat's unread count to zero; other
        // readers change nothing here.
        subscriptions += globalBus.observeEvents(GetChatReadModel::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ read ->
                if (read.userId == myUserId) update(read.chatId) { it.unreadCount = 0 }
            }, Timber::e)
        // For each chat, an event shows the typer at once and hides them TYPING_SHOWN_SECONDS
        // later. switchMap drops the pending hide when a newer event for the same chat arrives, so
        // with events at 0 s and 2 s the name stays until 5 s.
        subscriptions += globalBus.observeEvents(GetTypingModel::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .groupBy { it.chatId }
            .flatMap { group ->
                group.switchMap { model ->
                    Observable.just(model to true)
                        .concatWith(Observable.just(model to false).delay(TYPING_SHOWN_SECONDS, TimeUnit.SECONDS, AndroidSchedulers.mainThread()))
                }
            }
            .subscribe({ (model, on) ->
                val now = typing.value.orEmpty().toMutableMap()
                if (on) now[model.chatId] = model.userName.orEmpty() else now.remove(model.chatId)
                typing.value = now
            }, Timber::e)
    }

    /** The first page again ([clear]) or the next page. */
    fun loadChats(clear: Boolean) {
        // A next-page call during any load is dropped, while a clear call always starts a new
        // request.
        if (loading && !clear) return
        loading = true
        if (clear) refreshing.value = true
        // clearData restarts paging in the use case. On success a first page replaces the list,
        // and a later page is appended with duplicate ids removed, the earlier copy kept, so a
        // chat that shifted between pages shows once.
        subscriptions += listUseCase.execute(BasePaginatedChatUseCases.Params(clearData = clear))
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // Runs after success and after error alike, so neither the flag nor the spinner
                // stays on.
                loading = false
                refreshing.value = false
            }
            .subscribe({ page ->
                chats.value = if (clear) page else (chats.value.orEmpty() + page).distinctBy { it.id }
                // Emits true when the list is still empty after the page arrives.
                showEmpty.postEvent(chats.value.isNullOrEmpty())
            }, ::showError)
    }

    fun onChatClick(chat: ChatModel) {
        openChat.postEvent(chat)
    }

    fun onPinClick(chat: ChatModel) {
        // pinLoading covers only the pin request; the reload that follows has its own refreshing
        // flag.
        pinLoading.value = true
        // Toggles the pin state; after success the whole list reloads, so the new order comes from
        // the server.
        subscriptions += messageDataSource.pinChat(chat.id, !chat.isPinned)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { pinLoading.value = false }
            .subscribe({ loadChats(clear = true) }, ::showError)
    }

    /** An admin deletes a group chat for everyone; any other chat is hidden from my list only. */
    fun onDeleteClick(chat: ChatModel) {
        // A one-to-one chat is always hidden, even when isAdmin is set.
        val call = if (!chat.isOneToOne && chat.isAdmin) messageDataSource.deleteChat(chat.id) else messageDataSource.hideChat(chat.id)
        // The chat leaves the local list only after the server call succeeds.
        subscriptions += call
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ chats.value = chats.value.orEmpty().filter { it.id != chat.id } }, ::showError)
    }

    private fun onHubEvent(event: MessageEventModel) {
        // Events whose payload has an unexpected type are ignored.
        when (event.type) {
            MessageEvent.NEW_MESSAGE -> (event.data as? MessageModel)?.let(::onNewMessage)
            // An edit changes the row only when the edited message is the chat's last message.
            MessageEvent.EDIT_MESSAGE -> (event.data as? MessageModel)?.let { message ->
                update(message.chatId) { if (it.lastMessage?.id == message.id) it.lastMessage = message }
            }
            // The payload is the deleted chat's id, accepted as any Number.
            MessageEvent.CHAT_DELETED -> (event.data as? Number)?.toLong()?.let { id ->
                chats.value = chats.value.orEmpty().filter { it.id != id }
            }
            // These events are answered with a reload from the first page rather than a local
            // patch.
            MessageEvent.MESSAGES_DELETED, MessageEvent.CHAT_CREATED, MessageEvent.CHAT_UPDATED,
            MessageEvent.USER_ADDED, MessageEvent.USER_REMOVED -> loadChats(clear = true)
            else -> Unit
        }
    }

    /** The chat moves up to the first place after the pinned ones, with one more unread message. */
    private fun onNewMessage(message: MessageModel) {
        val list = chats.value.orEmpty().toMutableList()
        val index = list.indexOfFirst { it.id == message.chatId }
        // A message for a chat that is not in the list triggers a reload from the first page.
        if (index < 0) {
            loadChats(clear = true)
            return
        }
        // Each open hub connection brings the event once.
        if (list[index].lastMessage?.id == message.id) return
        // The copy is changed, not the object held by the old list.
        val chat = list.removeAt(index).copy()
        chat.lastMessage = message
        // The user's own messages add no unread count.
        if (message.authorId != myUserId) chat.unreadCount += 1
        // A pinned chat goes to the top; any other chat goes before the first unpinned one, or to
        // the end when all the rest are pinned. With two pinned chats and three others left, an
        // unpinned chat lands at index 2.
        val place = if (chat.isPinned) 0 else list.indexOfFirst { !it.isPinned }.takeIf { it >= 0 } ?: list.size
        list.add(place, chat)
        chats.value = list
    }

    private fun update(chatId: Long, change: (ChatModel) -> Unit) {
        val list = chats.value.orEmpty()
        // An id that is not in the list changes nothing, and no new value is set.
        if (list.none { it.id == chatId }) return
        // Only the matching chat is copied and changed; the other items are reused.
        chats.value = list.map { if (it.id == chatId) it.copy().also(change) else it }
    }

    companion object {
        const val ARG_BOT_CHATS = "ARG_BOT_CHATS"
        private const val TYPING_SHOWN_SECONDS = 3L
    }
}
