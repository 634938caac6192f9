/*
 * Backs a chat details screen: it reads a serialized ChatModel from saved state, loads the
 * participant list for group chats, and exposes most UI changes as one-shot Event values posted to
 * LiveData. Network calls go through MessageDataSource and GetGroupChatUsersUseCase, and their
 * disposables are collected in subscriptions. The shared state is chatModel, the chatUsers list
 * and chatUsersCount. Admin, participant and leave operations change this state locally only after
 * the server succeeds, and updateChatData then re-derives the count title, leave button and delete
 * permission. Bus messages for this chat toggle membership, and membership-changing message types
 * trigger a chat reload whose result reaches chatUpdateListener.
 */
package ru.brivavia.chat.chats.info

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.amplitude.api.Amplitude
import com.facebook.drawee.view.SimpleDraweeView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.brivavia.R
import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.chat.ChatExitDialog
import ru.brivavia.chat.chats.single.ChatUpdateManager
import ru.brivavia.chat.people.OnlineUsersHolder
import ru.brivavia.data.auth.UserRoleId
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.data.network.ServerError
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.messenger.BasePaginatedChatUseCases
import ru.brivavia.domain.messenger.ChatModel
import ru.brivavia.domain.messenger.ChatUser
import ru.brivavia.domain.messenger.GetGroupChatUsersUseCase
import ru.brivavia.domain.messenger.MessageDataSource
import ru.brivavia.domain.messenger.message.MessageModel
import ru.brivavia.domain.messenger.message.MessageTypeEnum
import ru.brivavia.domain.network.requests.SetNotificationRequest
import ru.brivavia.fullscreenimage.FullScreenActivity
import ru.brivavia.fullscreenimage.FullscreenData
import ru.brivavia.main.BaseViewModel
import ru.brivavia.user.profile.UserProfileActivity
import ru.brivavia.utils.RxBus
import ru.brivavia.utils.helpers.CompositeImageHelper
import timber.log.Timber

/**
 * View model for one chat's info screen; all state below is built in init from the "extra.CHAT"
 * saved-state entry, so most methods act only when that entry was present.
 */
@HiltViewModel
class ChatInfoViewModel @Inject constructor(
    private val localConfigDataSource: LocalConfigDataSource,
    private val messageDataSource: MessageDataSource,
    private val getGroupChatUsersUseCase: GetGroupChatUsersUseCase,
    private val globalBus: RxBus<Any>,
    private val compositeImageHelper: CompositeImageHelper,
    savedStateHandle: SavedStateHandle,
    application: Application
) : BaseViewModel(application) {

    /**
     * Cleared by refresh; getChatUsers sets isNoMoreData when this is null after a load.
     */
    private var loadMoreUrl: String? = null
    private var isNoMoreData: Boolean = false
    /**
     * Filled only for one-to-one chats, from the first page of getChatUsers in init, and read only
     * by onChatAvatarClick; getOtherUser searches chatUsers instead.
     */
    private var otherUser: ChatUser? = null
    /**
     * Registered in init for this chat's id and unregistered in onCleared.
     */
    private val chatUpdateManager = ChatUpdateManager(messageDataSource)

    /**
     * Auth token passed to compositeImageHelper when loading avatars; empty string when none is
     * stored.
     */
    var imageToken: String = ""

    /**
     * Replaced by clear/addAll in getChatUsers but reassigned to new list objects in
     * deleteParticipant and addParticipants, so any reference taken earlier stops seeing later
     * changes.
     */
    var chatUsers: MutableList<ChatUser> = mutableListOf()

    val selfUserId: Long
    val onUsersStopLoad = MutableLiveData<Boolean>()

    val updateToolbarParticipantsAvatar = MutableLiveData<Event<ChatModel>>()
    /**
     * First value is whether the chat lacks admins, second is isOneToOne, which is null when
     * chatModel is null.
     */
    val noAdminsInChat = MutableLiveData<Event<Pair<Boolean, Boolean?>>>()
    /**
     * Chat id paired with isOneToOne, posted for chats the user is still a member of.
     */
    val initTabs = MutableLiveData<Event<Pair<Long, Boolean?>>>()
    /**
     * Posted instead of initTabs when the user is no longer in the chat (isInChain false).
     */
    val initTabsAttachments = MutableLiveData<Event<ChatModel>>()

    val closeScreen = MutableLiveData<Event<Boolean>>()
    val setNotificationsEnabled = MutableLiveData<Event<Boolean>>()
    val hideLoading = MutableLiveData<Event<Boolean>>()

    val removeMe = MutableLiveData<Event<Long>>()
    val addMe = MutableLiveData<Event<Boolean>>()

    /**
     * The three position events below carry the adapter position the caller passed in, unchanged.
     */
    val onAddedUserAsAdmin = MutableLiveData<Event<Int>>()
    val onUserRemovedFromAdmins = MutableLiveData<Event<Int>>()
    val onUserRemoved = MutableLiveData<Event<Int>>()
    val onUsersAdd = MutableLiveData<Event<List<ChatUser>>>()

    val updateUserCountTitle = MutableLiveData<Event<String>>()
    val setTitle = MutableLiveData<Event<String>>()
    val setDescription = MutableLiveData<Event<String>>()
    val setUserStatus = MutableLiveData<Event<String>>()

    val showLeaveButton = MutableLiveData<Event<Boolean>>()

    val updateChatDataOneToOne = MutableLiveData<Event<ChatUser>>()
    val updateChatDataGroup = MutableLiveData<Event<Boolean>>()

    val allowDelete = MutableLiveData<Event<Boolean>>()

    val startActivity = MutableLiveData<Event<Intent>>()
    val onAdminAdded = MutableLiveData<Event<Boolean>>()

    /**
     * Stays null only when saved state has no chat JSON; methods that use chatModel!! must not be
     * called in that case.
     */
    var chatModel: ChatModel? = null
    /**
     * Starts from the server's usersCount and is adjusted by plus/minus on add and delete; if it
     * starts null it stays null, and updateUserCountTitle then falls back to chatUsers.size.
     */
    private var chatUsersCount: Int? = null

    /**
     * Refreshes the toolbar avatar when the chat gets updated
     */
    private val chatUpdateListener = object : ChatUpdateManager.Listener {
        // needOnlyParticipantsUpdate is not used; any non-null chat result just refreshes the
        // toolbar avatar.
        override fun onNext(result: ChatModel?, needOnlyParticipantsUpdate: Boolean) {
            Timber.d("Log: chatUpdateListener $result")
            if (result != null) {
                postEvent(updateToolbarParticipantsAvatar, result)
            }
        }

        override fun onError(error: ServerError) {
        }
    }

    /**
     * Token and self id are read first because subscribeToReceiveMessage and the user loads below
     * depend on selfUserId.
     */
    init {
        imageToken = localConfigDataSource.getAuthToken() ?: ""
        selfUserId = localConfigDataSource.myUserId()

        // The saved-state value is read once; later changes to that entry are not observed.
        val json = savedStateHandle.getLiveData<String?>("extra.CHAT").value
        if (json != null) {
            chatModel = ChatModel.fromString(json)
            chatUsersCount = chatModel?.usersCount

            chatModel?.let {
                Timber.i("Log: ChatInfo init chatModel usersCount = ${it.usersCount}")
                chatUpdateManager.addListener(it.id, chatUpdateListener)

                // Started only after chatModel is parsed, since the bus filter dereferences
                // chatModel!!.id.
                subscribeToReceiveMessage(selfUserId)
                setNotificationsEnabledStatus()
                setTitleAndDescription()

                if (it.isInChain) {
                    postEvent(updateToolbarParticipantsAvatar, it)
                    //Если 1 к 1, то не нужно вызывать получения списка пользователей
                    if (chatModel?.isOneToOne == true) {
                        // One-to-one chats post initTabs immediately because getUsers would return
                        // early and never post it.
                        postEvent(initTabs, it.id to chatModel?.isOneToOne)
                        // Only the other member is kept, for the avatar's tap that opens their profile.
                        subscriptions += messageDataSource.getChatUsers(it.id, null)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ page -> otherUser = page.data.firstOrNull { user -> user.id != selfUserId } }, { e -> Timber.e(e) })
                    } else {
                        Timber.i("Log: ChatInfo init 2 chatModel usersCount = ${it.usersCount}")
                        // For group chats, initTabs and noAdminsInChat are posted only after
                        // getUsers succeeds.
                        getUsers()
                    }
                } else {
                    postEvent(initTabsAttachments, it)
                }
            }
        }

    }

    /**
     * Applied to the nullable chatModel; when it is null the elvis returns null before any event
     * is posted. Favorite wins over inactive, so a favorite chat the user has left still gets the
     * favorite title. Returns chatModel itself.
     */
    fun setTitleAndDescription(): ChatModel? =
        chatModel.apply {
            this ?: return this
            val newTitle = when {
                this.isFavorite -> appContext.getString(R.string.chat_favorite_title)
                !this.isInChain -> appContext.getString(R.string.chat_inactive_title)
                else -> this.title?.trim()?.toString()
            }
            Timber.d("Log: chatModel isFavorite = ${chatModel?.isFavorite} title = ${newTitle}")
            // A null title or description is posted as an empty string.
            postEvent(setTitle, newTitle.orEmpty())
            postEvent(setDescription, description.orEmpty())
        }

    /**
     * The server's userStatus wins when non-empty; otherwise online or offline comes from the
     * other user's isOnline flag. Nothing is posted when chatUsers holds nobody but self.
     */
    private fun setUserStatus() {
        Timber.d("Log: setUserStatus getOtherUser = ${getOtherUser()?.id}")
        getOtherUser()?.let {
            val userStatus = chatModel?.userStatus
            val status = if (userStatus.isNullOrEmpty()) {
                if (it.isOnline) appContext.getString(R.string.chat_online) else appContext.getString(
                    R.string.chat_offline
                )
            } else {
                userStatus
            }
            Timber.d("Log: setUserStatus--- $status")
            postEvent(setUserStatus, status)
        }
    }

    /**
     * The other user comes from chatUsers, so it is null until a user list has been loaded into
     * it.
     */
    fun updateToolbarParticipantsAvatar(civAvatar: SimpleDraweeView, chat: ChatModel) {
        compositeImageHelper.setChatImage(
            civAvatar, chat, getOtherUser(), R.dimen.user_photo_size_big,
            imageToken
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the listener registered in init so the manager stops calling back into this
        // cleared view model.
        chatUpdateManager.removeListener(chatUpdateListener)
    }

    /**
     * First loaded user whose id differs from self; null for an empty list or a list holding only
     * self.
     */
    private fun getOtherUser() = chatUsers.firstOrNull { it.id != selfUserId }

    /**
     * True only when both the presence status and its icon are non-null.
     */
    fun isStatusSetting() = chatModel?.userPresenceStatus != null && chatModel?.userPresenceStatusIcon != null

    /**
     * Out of chat
     */

    fun onLeaveGroupClick(activity: Activity, fragmentManager: FragmentManager) {
        // A null admin count is treated as 0. For example, an admin with a count of 1 gets the
        // need-another-admin dialog, with a count of 2 gets the leave dialog, and a non-admin
        // always gets the leave dialog.
        val userCount = chatModel?.adminUsersCount ?: 0
        if (isMeAdmin() && userCount <= 1) {
            showNeedAnotherAdminDialog(activity)
        } else {
            showLeaveGroupDialog(fragmentManager)
        }
    }

    private fun showNeedAnotherAdminDialog(activity: Activity) {
        Amplitude.getInstance().logEvent("ChatSettings: clicked on leave admin")
        AlertDialog.Builder(activity)
            .setMessage(appContext.getString(R.string.chat_participants_leave_group_admin))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    private fun showLeaveGroupDialog(fragmentManager: FragmentManager) {
        Amplitude.getInstance().logEvent("ChatSettings: clicked on leave user")
        // The first callback leaves without hiding the chat and the second leaves and hides it.
        val dialog = ChatExitDialog.newInstance(
            { leaveChat(false) },
            { leaveChat(true) }
        )
        dialog.show(fragmentManager, dialog.tag)
    }


    /**
     * Does nothing when chatModel is null. On success the chat is marked out of chain, hideChat is
     * recorded as chatDeleted, and the screen closes; on error only the loading is hidden and the
     * message is shown.
     */
    private fun leaveChat(hideChat: Boolean) {
        Timber.d("Log: leaveGroup hideChat = $hideChat")
        chatModel?.let { chatModel ->
            postEvent(showLoading, true)
            // The lambda parameter shadows the property, so the callbacks write through
            // this@ChatInfoViewModel to reach whichever chatModel is current when the result
            // arrives, since updateUsers may have replaced it with a copy meanwhile.
            val disposable = messageDataSource.leaveChat(chatModel.id, hideChat)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = {
                        Timber.d("Log: leaveChat SUCCESS")
                        this@ChatInfoViewModel.chatModel?.isInChain = false
                        this@ChatInfoViewModel.chatModel?.chatDeleted = hideChat
                        postEvent(hideLoading, true)
                        postEvent(closeScreen, true)
                    },
                    onError = {
                        Timber.e(it)
                        postEvent(hideLoading, true)
                        postEvent(showError, it.message)
                    }
                )
            subscriptions.add(disposable)
        }
    }

    /**
     * Loads the user list on init and on pull to refresh
     */
    private fun getUsers(
        clearData: Boolean = true
    ) {
        // One-to-one chats never load the group user list.
        if (chatModel?.isOneToOne == true) {
            return
        }
        Timber.d("Log: getUsers--- isNoMoreData = $isNoMoreData loadMoreUrl = $loadMoreUrl")
        // clearData defaults to true, and chatId is null if chatModel is null.
        val params = BasePaginatedChatUseCases.Params(
            clearData = clearData,
            chatId = chatModel?.id
        )
        getChatUsers(getGroupChatUsersUseCase.execute(params))
    }

    /**
     * On success the loaded list replaces chatUsers rather than extending it, then initTabs, the
     * no-admins flag and updateChatData are posted in that order.
     */
    private fun getChatUsers(chatUsers: Single<List<ChatUser>>) {
        postEvent(showLoading, true)
        val disposable = chatUsers
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    val users = mutableListOf<ChatUser>()
                    it.forEach {
                        // Each user gets a fresh random avatar color on every load, including
                        // refreshes.
                        it.avatarColor = ImageLoader.randomColor
                        users.add(it)
                    }

                    Timber.d("Log: getChatUsers users = ${users.size} - $loadMoreUrl")
                    postEvent(hideLoading, true)

                    this.chatUsers.clear()
                    this.chatUsers.addAll(users)

                    if (loadMoreUrl == null) isNoMoreData = true

                    chatModel?.let {
                        postEvent(initTabs, it.id to chatModel?.isOneToOne)
                    }

                    val isNoAdmins = if (this.chatUsers.any { it.isAdmin }) {
                        val count = chatModel?.adminUsersCount ?: 0
                        count <= 0
                    } else true

                    Timber.d("Log: updateUsers: noAdminsPresent: $isNoAdmins")
                    postEvent(
                        noAdminsInChat,
                        isNoAdmins to chatModel?.isOneToOne
                    )

                    updateChatData()
                },
                onError = {
                    Timber.e(it)
                    postEvent(hideLoading, true)
                    postEvent(showError, it.message)
                }
            )
        subscriptions.add(disposable)
    }

    /**
     * Paging flags are reset before reloading, so a refresh always starts from a cleared list.
     */
    fun refresh() {
        Timber.d("Log: refresh users")
        isNoMoreData = false
        loadMoreUrl = null
        getUsers()
    }

    /**
     * False for a user missing from chatUsers.
     */
    private fun isUserAdmin(userId: Long) = chatUsers.firstOrNull { it.id == userId }?.isAdmin ?: false

    /**
     * Reloads the chat after its participants have changed
     */

    private fun getChatById(chatId: Long) {
        // The reload result comes back through chatUpdateListener; the disposable is kept only
        // when the manager returns one.
        chatUpdateManager.getChatById(chatId, true)?.let { subscriptions.add(it) }
    }

    /**
     * Every message for this chat sets membership: a me-removed message sets isInChain false and
     * posts removeMe, and any other message type sets it true and posts addMe.
     */
    private fun subscribeToReceiveMessage(selfUserId: Long) {
        val disposable = globalBus.observeEvents(MessageModel::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it.chatId == chatModel!!.id }
            .subscribe {
                if (it.isMeRemovedMessageType) {
                    chatModel?.isInChain = false
                    Amplitude.getInstance().logEvent("ChatSettings: removed me")
                    postEvent(removeMe, selfUserId)
                } else {
                    chatModel?.isInChain = true
                    postEvent(addMe, true)
                }

                // Only these four membership-changing types reload the chat, which refreshes
                // participant data and the toolbar avatar.
                if (listOf(
                        MessageTypeEnum.LEAVE_USER, MessageTypeEnum.USER_JOIN_CHAT,
                        MessageTypeEnum.KICK_USER, MessageTypeEnum.INVITE_USER
                    ).contains(it.messageType)) {
                    getChatById(chatModel!!.id)
                }
            }
        subscriptions += disposable
    }


    /**
     * Manage notification settings
     */

    fun resetNotificationsSettings(isEnabled: Boolean) {
        Timber.i("Saving new settings")
        // mute takes the argument as given and the UI receives its negation, e.g. true turns the
        // notifications switch off. The local state changes before the request and is set back
        // if the request fails.
        chatModel?.mute = isEnabled
        setNotificationsEnabledStatus()
        // The same flag is sent as enable; success needs no handling since the local state was
        // already applied, and chatModel must be non-null here.
        val disposable = messageDataSource.setNotificationForChain(
            SetNotificationRequest(
                enable = isEnabled,
                chainId = chatModel!!.id
            ))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({}, {
                Timber.e(it)
                chatModel?.mute = !isEnabled
                setNotificationsEnabledStatus()
                postEvent(showError, it.message)
            })

        subscriptions += disposable
    }

    /**
     * Posts the inverse of mute and requires a non-null chatModel.
     */
    private fun setNotificationsEnabledStatus() =
        postEvent(setNotificationsEnabled, !chatModel!!.mute)

    /**
     * Manage Chat admins
     */

    fun addToChainAdmins(user: ChatUser, position: Int) {
        // showContent runs after either outcome through doAfterTerminate. On success the user's
        // role becomes ADMIN in chatUsers and the admin count rises, for example from 1 to 2; a
        // null count stays null.
        postEvent(showLoading, true)
        val disposable = messageDataSource.addToChainAdmins(chatModel!!.id, listOf(user.id))
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { postEvent(showContent, true) }
            .subscribe({
                updateUsers(user.id, UserRoleId.ADMIN)
                chatModel?.adminUsersCount = chatModel?.adminUsersCount?.plus(1)
                postEvent(onAddedUserAsAdmin, position)
            }, {
                postEvent(showError, it.message)
            })
        subscriptions += disposable
    }

    /**
     * On success the no-admins banner is cleared with false to false, self becomes ADMIN in
     * chatUsers, and updateChatData runs so isMeAdmin and allowDelete reflect the new role.
     * Without a chatModel an error text is posted instead.
     */
    fun addMyselfChainAdmins() {
        chatModel?.let {
            postEvent(showLoading, true)
            val disposable = messageDataSource.makeMeAdmin(it.id, selfUserId)
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { postEvent(showContent, true) }
                .subscribe({
                    postEvent(noAdminsInChat, false to false)
                    updateUsers(selfUserId, UserRoleId.ADMIN)
                    chatModel?.adminUsersCount = chatModel?.adminUsersCount?.plus(1)
                    updateChatData()
                    postEvent(onAdminAdded, true)
                }, {
                    postEvent(showError, it.message)
                })
            subscriptions += disposable
        } ?: postEvent(showError, "Chat model is not available.")
    }

    /**
     * Mirrors addToChainAdmins: on success the role becomes USER and the admin count drops by one,
     * for example from 2 to 1.
     */
    fun removeFromChainAdmins(user: ChatUser, position: Int) {
        postEvent(showLoading, true)
        chatModel?.let {
            val disposable = messageDataSource.removeFromChainAdmins(it.id, listOf(user.id))
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { postEvent(showContent, true) }
                .subscribe({
                    updateUsers(user.id, UserRoleId.USER)
                    chatModel?.adminUsersCount = chatModel?.adminUsersCount?.minus(1)
                    postEvent(onUserRemovedFromAdmins, position)
                }, {
                    postEvent(showError, it.message)
                })
            subscriptions += disposable
        }
    }

    /**
     * Manage Chat participants
     */
    fun updateChatData() {
        Timber.i("Log: ChatInfo init 3 chatModel usersCount = $chatUsersCount")
        // One-to-one chats post the other user and their status; groups post the count title and
        // whether self is admin. The leave button is shown only for groups, and delete is allowed
        // only for group admins.
        val isOneToOne = (chatModel?.isOneToOne == true)
        Timber.d("Log: updateEverything isMeAdmin = ${isMeAdmin()} isOneToOne $isOneToOne")
        if (isOneToOne) {
            getOtherUser()?.let { postEvent(updateChatDataOneToOne, it) }
            setUserStatus()
        } else {
            updateUserCountTitle()
            postEvent(updateChatDataGroup, isMeAdmin())
        }
        postEvent(showLeaveButton, !isOneToOne)
        postEvent(allowDelete, isOneToOne.not() && isMeAdmin())
    }

    private fun updateUserCountTitle() {
        Timber.d("Log: updateUserCountTitle ${chatUsersCount}")

        // Online users are counted only among loaded chatUsers. For example, a total of 12 with 3
        // online formats the group_chat_count plural with 12 and 3, while 0 online uses the
        // offline plural with just 12; the plural form is chosen by the total.
        val count = chatUsersCount ?: chatUsers.size
        var onlineCount = 0

        chatUsers.forEach {
            if (OnlineUsersHolder.isOnline(it.id)) onlineCount++
        }

        val countText = if (onlineCount == 0) {
            appContext.resources.getQuantityString(R.plurals.group_chat_count_offline, count)
                .let { String.format(it, count) }
        } else {
            appContext.resources.getQuantityString(R.plurals.group_chat_count, count)
                .let { String.format(it, count, onlineCount) }
        }

        Timber.d("Log: updateUserCountTitle = $countText")
        postEvent(updateUserCountTitle, countText)
    }

    /**
     * On success the count drops by one and the user is removed both by object and by id, so a
     * different instance with the same id is also dropped. updateUsers then finds nobody to update
     * and only copies the new count into chatModel.
     */
    fun deleteParticipant(user: ChatUser, position: Int) {
        postEvent(showLoading, true)
        val disposable = messageDataSource.removeParticipant(chatModel!!.id, listOf(user.id))
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { postEvent(showContent, true) }
            .subscribe({
                Timber.d("Log: OnUserRemoved $position")
                chatUsersCount = chatUsersCount?.minus(1)
                chatUsers.remove(user)
                chatUsers = chatUsers.filter { it.id != user.id }.toMutableList()

                updateUserCountTitle()

                updateUsers(user.id, UserRoleId.USER)
                postEvent(onUserRemoved, position)
            }, {
                postEvent(showError, it.message)
            })
        subscriptions += disposable
    }

    /**
     * No loading is shown here. On success the added users are placed before the existing ones and
     * the count grows by users.size, for example 5 plus 2 gives 7; a null count stays null.
     */
    fun addParticipants(users: List<ChatUser>) {
        Timber.d("Log: addParticipants ${users.size} chatUsers = ${chatUsers.size}")
        val usersIds = users.map { it.id }

        val oldIds = chatUsers.map { it.id }
        val oldUsers = chatUsers.filter { !oldIds.contains(it.id) }
        Timber.d("Log: addParticipants filteredUsers $oldUsers = new users ${users.size}")

        val disposable = messageDataSource.addParticipant(chatModel!!.id, usersIds)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    Timber.d("Log: addParticipants Success")
                    chatUsers = (users + chatUsers).toMutableList()
                    chatUsersCount = chatUsersCount?.plus(users.size)

                    users.forEach {
                        updateUsers(it.id, UserRoleId.USER)
                    }
                    updateChatData()
                    postEvent(onUsersAdd, users)
                },
                onError = {
                    postEvent(showError, it.message)
                }
            )
        subscriptions.add(disposable)
    }

    /**
     * On success the chat is flagged as deleted and the screen closes; on error only the message
     * is posted.
     */
    fun removeChat() {
        chatModel?.let {
            postEvent(showLoading, true)
            val disposable = messageDataSource.deleteChat(it.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = {
                        chatModel?.chatDeleted = true
                        postEvent(closeScreen, true)
                        postEvent(showContent, true)
                    },
                    onError = { postEvent(showError, it.message) }
                )
            subscriptions.add(disposable)
        }
    }

    /**
     * A one-to-one chat opens the other user's profile once otherUser has been loaded; otherwise
     * the chat photo opens full screen. Nothing starts when there is neither a loaded user nor a
     * photo.
     */
    fun onChatAvatarClick(activity: Activity) {
        chatModel?.let { chatModel ->
            val intent = if (chatModel.isOneToOne && otherUser != null) {
                Intent(activity, UserProfileActivity::class.java).apply {
                    putExtra("extra.EXTRA_USER_ID", otherUser!!.id)
                }
            } else {
                chatModel.photo?.let {
                    FullScreenActivity.createIntent(
                        context = activity,
                        items = listOf(
                            FullscreenData(
                                imageUri = it
                            )
                        )
                    )
                }
            }
            intent ?: return
            postEvent(startActivity, intent)
        }
    }

    /**
     * Sets the role string on the matching loaded user, doing nothing if absent, then replaces
     * chatModel with a copy whose usersCount equals chatUsersCount, including when that count is
     * null.
     */
    private fun updateUsers(userId: Long, newRole: UserRoleId) {
        chatUsers.firstOrNull { it.id == userId }?.role = newRole.string
        chatModel = chatModel?.copy(
            usersCount = chatUsersCount
        )
    }

    /**
     * Requires current membership. For example, after a me-removed message sets isInChain false
     * this is false even when chatModel.isAdmin is true. It is false when chatModel is null.
     */
    fun isMeAdmin() =
        chatModel?.run {
            isInChain && (isUserAdmin(selfUserId) || isAdmin)
        } ?: false

    /**
     * Invite users
     */

    fun copyLinkToChat() {
        // The server returns a hash that is appended to the core base URL and copied to the
        // clipboard as plain text labeled with the chat title; failures post the error message.
        chatModel?.let {
            val disposable = messageDataSource.createChatLink(it.id)
                .subscribe(
                    { response ->
                        Timber.d("Log: createLinkToChat $response")
                        val url = "${localConfigDataSource.baseCoreUrl}/Chat/Index?hashRef=${response.data}"
                        Timber.d("Log: copyLinkToChat $url")
                        val clipboard = appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText(it.title, url)
                        clipboard.setPrimaryClip(clip)
                    },
                    {
                        Timber.e("createChatLink: ${it.message}")
                        postEvent(showError, it.message)
                    }
                )
            subscriptions.add(disposable)
        }
    }
}
