/*
 * Drives a chat's settings screen by keeping a local copy of the chat and the user's push
 * settings, and sending each change to the server. start() must run first: it registers the chat
 * update listener, listens on the global bus for messages about this chat, shows whether messages
 * can be edited, and loads the settings. The toggles for editing and notifications show the change
 * in the view before the request finishes, and undo it in the view if the request fails. Leaving
 * the group or deleting the chat changes the local chat only after the server succeeds. Deleting
 * sets chat to null.
 */
package ru.brivavia.chat.chats.single.settings

import android.content.Context

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import kotlin.properties.Delegates

import ru.brivavia.auth.AuthDataSource
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.chat.chats.single.ChatUpdateManager
import ru.brivavia.chat.network.ConnectionService
import ru.brivavia.data.network.RestApi
import ru.brivavia.data.network.ServerError
import ru.brivavia.data.network.services.MessagesService
import ru.brivavia.messenger.ChatModel
import ru.brivavia.messenger.message.MessageModel
import ru.brivavia.messenger.message.MessageTypeEnum
import ru.brivavia.network.requests.chat.EditableChatBody
import ru.brivavia.network.response.chat.ChatResponse
import ru.brivavia.domain.settings.push.AllSettings
import ru.brivavia.settings.push.GetAllSettingsUseCase
import ru.brivavia.settings.push.SetAllSettingsUseCase
import ru.brivavia.users.User
import ru.brivavia.utils.BitmapUtilsChat
import ru.brivavia.utils.RxBus

import timber.log.Timber

class ChatSettingsPresenter(
    val view: View,
    val chatModel: ChatModel,
    private val chatUpdateManager: ChatUpdateManager,
    private val getAllSettingsUseCase: GetAllSettingsUseCase,
    private val setAllSettingsUseCase: SetAllSettingsUseCase,
    private val authDataSource: AuthDataSource,
    private val globalBus: RxBus<Any>,
    val service: ConnectionService) : SubscriptionsPresenter() {

    interface View {
        fun setGroupAvatar(chatAvatar: String)
        fun showViewLoadingDialog()
        fun dismissViewLoadingDialog()
        fun addMe()
        fun setMeAsAdmin()
        fun removeMe(selfUserId: Long)
        fun updateToolbarParticipantsAvatar(chat: ChatModel?)
        fun updateEditingEnabledState(state: Boolean)
        fun hideEditing()
        fun setNotificationsEnabled(isEnabled: Boolean)
        fun showLoad()
        fun showMain()
        fun onChatRemoved()
        fun onGroupLeaved()
        fun showError(message: String?)
    }

    /**
     * Starts as the passed model and becomes null once removeChat succeeds. After that, the bus
     * filter lets no message through.
     */
    var chat: ChatModel? = chatModel
    private val messagesService: MessagesService = RestApi.createService(MessagesService::class.java)

    /**
     * Read once when the presenter is built, and used as the current user in every admin and
     * membership check.
     */
    val selfUserId: Long = authDataSource.myUserId()
    var isMeAdmin: Boolean by Delegates.notNull()

    init {
        // Computed only once, here: true only when the user is in the chain and their id is in
        // adminsList. The message handlers change those lists later but do not change this flag.
        isMeAdmin = chat!!.isInChain && isUserAdmin(selfUserId)
    }

    fun onResume() {
        service.tryToConnect()
    }

    override fun start() {
        // The listener is keyed by chatModel.id, not by the mutable chat field. onDestroy removes
        // it.
        chatUpdateManager.addListener(chatModel.id, chatUpdateListener)
        subscribeToReceiveMessage(selfUserId)
        // A chat without a settings object gets its editing control hidden rather than set.
        if (chat!!.settings != null) {
            view.updateEditingEnabledState(chat!!.settings!!.isMessagesEditable)
        } else {
            Timber.i("Settings are void")
            view.hideEditing()
        }

        // The settings load is asynchronous, so resetNotificationsSettings does nothing until the
        // load succeeds.
        loadSettings()
    }

    fun resetChatEditable(state: Boolean) {
        // On success only the local flag is updated. On failure the view is set back to !state, so
        // the switch returns to its previous position.
        subscriptions.add(RestApi.prepareRequest(messagesService.setChatEditable(EditableChatBody(state, chat!!.id)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    chat?.settings?.isMessagesEditable = state
                    Timber.i("Successfully changed")
                }, {
                    Timber.e(it)
                    view.updateEditingEnabledState(!state)
                    view.showError(it.message)
                }))
    }

    fun isUserAdmin(userId: Long): Boolean {
        return chat!!.adminsList.contains(userId)
    }

    private fun removeChatUser(userId: Long) {
        // Walks from the end and stops at the first match, so only one entry with this id is
        // removed. Each entry is cast to User.
        for (i in chat!!.users.size - 1 downTo 0) {
            if ((chat!!.users[i] as User).id == userId) {
                chat!!.users.removeAt(i)
                break
            }
        }
    }

    fun leaveGroup() {
        view.showViewLoadingDialog()
        // doAfterTerminate closes the loading dialog after either success or error.
        subscriptions.add(RestApi.prepareRequest(messagesService.leaveGroup(chat!!.id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { view.dismissViewLoadingDialog() }
                .subscribe({
                    // The local chat is changed only after the server confirms, so on error the
                    // user still appears as a member.
                    chat!!.isInChain = false
                    removeChatUser(selfUserId)
                    view.onGroupLeaved()
                }, {
                    view.showError(it.message)
                }))
    }

    fun compressAndRotate(context: Context, original: File): Single<File> {
        // The image is compressed on the computation scheduler. fixOrientation then receives the
        // compressed file together with the original file's path.
        return BitmapUtilsChat.compressImage(context, original)
                .subscribeOn(Schedulers.computation())
                .flatMap { BitmapUtilsChat.fixOrientation(context, it, original.absolutePath) }
    }

    private fun getChatById(chatId: Long) {
        // The manager may return no disposable. When it does return one, it is added so it is
        // disposed along with the presenter's other subscriptions.
        val disposable = chatUpdateManager.getChatById(chatId, true)
        if (disposable != null)
            subscriptions.add(disposable)
    }

    fun onDestroy() {
        // Only the listener is removed here. The bus subscription lives in subscriptions.
        chatUpdateManager.removeListener(chatUpdateListener)
    }

    private fun subscribeToReceiveMessage(selfUserId: Long) {
        subscriptions += globalBus.observeEvents(MessageModel::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .filter {
                    // Only messages for the current chat pass; none pass once the chat is removed.
                    it.chatId == chat?.id
                }
                .subscribe {
                    // The contains check keeps the user's id from being added to adminsList twice
                    // when the message repeats.
                    if (MessageTypeEnum.YOU_NEW_ADMIN == it.messageType) {
                        if (!chat!!.adminsList.contains(selfUserId)) {
                            chat!!.adminsList.add(selfUserId)
                        }
                        view.setMeAsAdmin()
                    }
                    // Every message that is not a "me removed" type marks the user as in the chain
                    // and calls addMe. This includes YOU_NEW_ADMIN and participant changes.
                    if (it.isMeRemovedMessageType()) {
                        chat!!.isInChain = false
                        chat!!.adminsList.remove(selfUserId)
                        view.removeMe(selfUserId)
                    } else {
                        chat!!.isInChain = true
                        view.addMe()
                    }
                    // Adding or removing a participant reloads the chat. The reloaded chat reaches
                    // chatUpdateListener.onNext.
                    if (MessageTypeEnum.REMOVE_PARTICIPANT == it.messageType ||
                            MessageTypeEnum.ADD_PARTICIPANT == it.messageType) {
                        getChatById(chat!!.id)

                    }
                }
    }

    fun resetNotificationsSettings(isEnabled: Boolean) {
        Timber.i("Saving new settings")
        // Before the settings load succeeds, or if it failed, the call changes nothing and the
        // view keeps whatever the user toggled.
        if (settings != null) {
            Timber.i("Settings are non-null")
            // The list inside settings is changed in place, and chat ids are stored as strings.
            // wasBlocked records the state before the change so a failure can undo it. Example:
            // chat 42 with "42" in the list and isEnabled true removes "42". If saving then fails,
            // "42" is added back and the view is set to !true, which is disabled.
            val blockedChats = settings!!.blockedChatsForNotifications
            val chatId = chat!!.id.toString()
            val wasBlocked = blockedChats.contains(chatId)
            if (isEnabled) {
                blockedChats.remove(chatId)
            } else if (!isEnabled) {
                blockedChats.add(chatId)
            }

            settings!!.blockedChatsForNotifications = blockedChats
            Timber.i("isEnabled: $isEnabled, id in blockedChats: ${blockedChats.contains(chatId)}")
            // Saves the whole settings set: the current push, vibration, sound and LED flags are
            // sent again unchanged, together with the edited list.
            subscriptions.add(setAllSettingsUseCase.execute(SetAllSettingsUseCase.Params(
                    settings!!.isPushEnabled, settings!!.isVibrationEnabled, settings!!.isSoundEnabled,
                    settings!!.isLEDEnabled, blockedChats))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        Timber.i("Saved new settings")
                    }, {
                        Timber.e(it)
                        if (wasBlocked) {
                            // The contains check keeps the undo from adding a second copy of the
                            // id.
                            if (!blockedChats.contains(chatId)) blockedChats.add(chatId)
                        } else {
                            blockedChats.remove(chatId)
                        }
                        view.setNotificationsEnabled(!wasBlocked)
                        view.showError(it.message)
                    }))
        }
    }

    /**
     * Null until loadSettings succeeds. A failed load leaves it null for the rest of the
     * presenter's life.
     */
    private var settings: AllSettings? = null

    private fun setNotificationsEnabled() {
        // Notifications count as enabled when this chat's id string is absent from the blocked
        // list.
        val isEnabled = !settings!!.blockedChatsForNotifications.contains(chat!!.id.toString())
        Timber.i("isEnabled: $isEnabled, chatId: ${chat!!.id}, blocked: ${settings!!.blockedChatsForNotifications}")
        view.setNotificationsEnabled(isEnabled)
    }

    private fun loadSettings() {
        subscriptions.add(getAllSettingsUseCase.execute(null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Timber.i("Loaded settings")
                    settings = it
                    setNotificationsEnabled()
                }, {
                    // A failed load is only logged. The notification switch is never set and
                    // settings stays null.
                    Timber.e(it)
                }))
    }

    fun removeChat() {
        // showMain runs after either outcome, so the loading state always ends.
        view.showLoad()
        subscriptions.add(RestApi.prepareRequest(messagesService.deleteChain(chat!!.id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { view.showMain() }
                .subscribe({
                    // Cleared only after the server confirms deletion. On error the chat stays and
                    // only the message is shown.
                    chat = null
                    view.onChatRemoved() }, {
                    view.showError(it.message)
                }))
    }

    private val chatUpdateListener = object : ChatUpdateManager.Listener {
        // A null result is ignored. needOnlyParticipantsUpdate is not checked, so every update
        // refreshes the toolbar avatars with the received chat, which may itself be null.
        override fun onNext(result: ChatResponse?, needOnlyParticipantsUpdate: Boolean) {
            if (result != null) {
                val ids = arrayListOf<Long>()
                result.chat?.adminsList?.let { ids.addAll(it) }
                view.updateToolbarParticipantsAvatar(result.chat)
            }
        }

        // Server errors from chat updates cause no change in the view.
        override fun onError(error: ServerError) {
        }
    }
}
