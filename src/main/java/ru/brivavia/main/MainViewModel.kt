/*
 * Keeps three LiveData for the main screen: two tab badges and the menu user. They are filled at
 * creation and then refreshed by Rx streams held in the base class's subscriptions. The chat hub
 * connection opens in init and closes in onCleared, so it lasts as long as this ViewModel, which
 * the activity shares with its fragments. Two sources write messagesCount: totals from the
 * messenger push stream, and recounts of unread chats triggered by hub events on the global bus.
 * Whichever arrives last sets the badge.
 */
package ru.brivavia.main

import android.app.Application
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.brivavia.chat.network.ConnectionService
import ru.brivavia.data.RxSchedulers
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.feed.SaveLastChosenFeed
import ru.brivavia.domain.messenger.MessageDataSource
import ru.brivavia.domain.messenger.MessengerDataSource
import ru.brivavia.domain.messenger.ObserveUnreadMessengerNotificationsCount
import ru.brivavia.domain.network.requests.chat.MessageEvent
import ru.brivavia.domain.network.requests.chat.MessageEventModel
import ru.brivavia.domain.notifications.GetUnreadNotificationCount
import ru.brivavia.domain.notifications.NotificationsDataSource
import ru.brivavia.domain.users.StateDataSource
import ru.brivavia.domain.users.User
import ru.brivavia.utils.RxBus
import timber.log.Timber

/**
 * The main screen with its tabs: the unread counts of the notifications and chats tabs, my user
 * for the menu tab, and the chat hub connection while the screen lives.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    private val notificationsDataSource: NotificationsDataSource,
    private val messengerDataSource: MessengerDataSource,
    private val observeUnreadMessengerNotificationsCount: ObserveUnreadMessengerNotificationsCount,
    private val saveLastChosenFeed: SaveLastChosenFeed,
    private val localConfigDataSource: LocalConfigDataSource,
    private val messageDataSource: MessageDataSource,
    private val connectionService: ConnectionService,
    private val schedulers: RxSchedulers,
    private val globalBus: RxBus<Any>,
    private val getUnreadNotificationCount: GetUnreadNotificationCount,
    private val stateDataSource: StateDataSource,
    application: Application
) : BaseViewModel(application) {

    val notificationsCount = MutableLiveData<Int>()
    val messagesCount = MutableLiveData<Int>()
    val myUser = MutableLiveData<User>()

    /**
     * myUser is read synchronously from the local config, so the activity's observer gets a value
     * as soon as it subscribes.
     */
    init {
        myUser.value = localConfigDataSource.getMyUser()
        connectionService.tryToConnect()
        loadNotificationsCount()
        loadMessagesCount()
        // A chat push brings the new total; a hub event means that the unread chats changed.
        subscriptions += observeUnreadMessengerNotificationsCount.execute(null)
            .observeOn(schedulers.main)
            .subscribe({ messagesCount.value = it }, Timber::e)
        // Only events that can change the set of unread chats trigger a recount. No scheduler is
        // set here because loadMessagesCount switches threads itself.
        subscriptions += globalBus.observeEvents(MessageEventModel::class.java)
            .filter { it.type in COUNT_EVENTS }
            .subscribe({ loadMessagesCount() }, Timber::e)
    }

    fun loadNotificationsCount() {
        // Each call adds a subscription that lives until onCleared. NotificationsFragment calls
        // this again after the notifications are marked read.
        subscriptions += getUnreadNotificationCount.execute(null)
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.main)
            .subscribe({ notificationsCount.value = it }, Timber::e)
    }

    fun loadMessagesCount() {
        // The badge counts unread chats, not messages: three chats holding ten unread messages
        // show 3.
        subscriptions += messageDataSource.getUnreadChats()
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.main)
            .subscribe({ messagesCount.value = it.size }, Timber::e)
    }

    /** The chats tab was opened: the pushes counted for the companion messenger are seen. */
    fun onChatsOpened() {
        // MainActivity calls this each time the chats tab is selected, with null as the pushes to
        // save.
        messengerDataSource.saveMessengerPushes(null)
    }

    override fun onCleared() {
        // Disconnects the hub before the base class clears the subscriptions.
        connectionService.disconnect()
        super.onCleared()
    }

    companion object {
        private val COUNT_EVENTS = setOf(MessageEvent.NEW_MESSAGE, MessageEvent.MESSAGES_READ, MessageEvent.CHAT_DELETED)
    }
}
