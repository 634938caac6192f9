/*
 * Drives the participant screen of one chat. It calls the messages REST service to add or remove
 * participants and to grant or revoke chain-admin rights. After each success it updates the shared
 * ChatModel and tells the View which row changed. Users picked for removal collect in the parallel
 * users and positions lists until removeUserFromGroup sends them in one request. Bus events for
 * this chat update the local membership and admin state, and add or remove events also ask
 * ChatUpdateManager to reload the chat. Network work runs on the io scheduler and results arrive
 * on the main thread.
 */
package ru.brivavia.chat.chats.single.settings.participants

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.properties.Delegates
import ru.brivavia.auth.AuthDataSource
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.chat.chats.single.ChatUpdateManager
import ru.brivavia.chat.network.ConnectionService
import ru.brivavia.data.network.RestApi
import ru.brivavia.data.network.services.MessagesService
import ru.brivavia.group.modify.addparticipant.UserViewModel
import ru.brivavia.messenger.ChatModel
import ru.brivavia.messenger.LastChatMessage
import ru.brivavia.messenger.message.MessageModel
import ru.brivavia.messenger.message.MessageTypeEnum
import ru.brivavia.network.requests.chat.AddChainAdminBody
import ru.brivavia.network.requests.chat.AddParticipantBody
import ru.brivavia.network.requests.chat.RemoveFromChainAdminsBody
import ru.brivavia.network.requests.chat.RemoveParticipantBody
import ru.brivavia.users.User
import ru.brivavia.users.UsersDataSource
import ru.brivavia.utils.RxBus

class ChatParticipantsPresenter(
    val view: View,
    chatModel: ChatModel,
    private val chatUpdateManager: ChatUpdateManager,
    val authDataSource: AuthDataSource,
    val usersDataSource: UsersDataSource,
    val globalBus: RxBus<Any>,
    val connectionService: ConnectionService
) : SubscriptionsPresenter() {

    /**
     * Computed once at construction from chain membership and the admins list. Later admin changes
     * update adminsList and the View but never reassign this flag.
     */
    var isMeAdmin: Boolean by Delegates.notNull()

    /**
     * Ids of users picked for removal. The positions list holds their rows at the same indices, so
     * the two lists must always change together.
     */
    var users: ArrayList<Long> = arrayListOf()
    var positions: ArrayList<Int> = arrayListOf()
    /**
     * Registered under the chat id in init and unregistered in onDestroy.
     */
    private val chatUpdateListener = ChatUpdateListener(chatModel, this)
    var chat: ChatModel? = chatModel
    val selfUserId: Long = authDataSource.myUserId()

    private val messagesService = RestApi.createService(MessagesService::class.java)

    init {
        chatUpdateManager.addListener(this.chat!!.id, chatUpdateListener)
        isMeAdmin = this@ChatParticipantsPresenter.chat!!.isInChain && isUserAdmin(selfUserId)
        subscribeToReceiveMessage(selfUserId)
    }

    /**
     * Toggles a user in the removal selection. The first call appends the id and row, and a second
     * call removes both by value. For example, calling chosenUser(7, 3) twice leaves both lists
     * empty.
     */
    fun chosenUser(user: Long, position: Int) {
        if (users.contains(user)) {
            positions.remove(position)
            users.remove(user)
        } else {
            positions.add(position)
            users.add(user)
        }
    }

    private fun clearUsers() {
        positions.clear()
        users.clear()
    }

    fun onResume() {
        connectionService.tryToConnect()
    }

    override fun start() {}

    /**
     * Checks only the admins list; callers combine it with isInChain where membership matters.
     */
    fun isUserAdmin(userId: Long) = chat!!.adminsList.contains(userId)

    private fun updateLastMessage(message: MessageModel) {
        chat!!.lastMessage = LastChatMessage(message)
    }

    /**
     * Scans from the last user downward and removes only the first match it meets. If an id
     * appears twice, only its later entry is dropped.
     */
    private fun removeChatUser(userId: Long) {
        for (i in  chat!!.users.size-1 downTo 0) {
            if (chat!!.users[i].id == userId) {
                chat!!.users.removeAt(i)
                break
            }
        }
    }

    /**
     * Sends all selected ids in one request. Only after the server accepts are the profiles
     * fetched, and each one is appended to the chat and shown as soon as it arrives.
     */
    fun addUsersToGroup(users: ArrayList<UserViewModel>) {
        val usersId = arrayListOf<Long>()
        for (i in users.indices) {
            usersId.add(users[i].id)
        }
        view.showViewLoadingDialog()
        subscriptions.plusAssign(messagesService
            .addParticipant(AddParticipantBody(chat!!.id, usersId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // Runs as a side effect inside map as its own subscription. The loading dialog can
                // close before these lookups finish, and a failed lookup reports its own error
                // without undoing the membership the server already added.
                subscriptions.add(Observable.fromIterable(users)
                    .flatMapSingle { usersDataSource.getUser(it.id) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ user ->
                        chat!!.users.add(user)
                        view.onUsersAdded(arrayListOf(user))
                    }, {
                        view.switchToError(it.message)
                    }))
                it
            }
            .doAfterTerminate { view.dismissViewLoadingDialog() }
            .subscribe({ result ->
                updateLastMessage(result.message)
            }, {
                view.switchToError(it.message)
            })
        )
    }

    /**
     * Sends the whole current selection in one request. On failure the selection is left as it
     * was.
     */
    fun removeUserFromGroup() {
        view.showViewLoadingDialog()
        subscriptions.add(messagesService
            .removeParticipant(RemoveParticipantBody(chat!!.id, users))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { view.dismissViewLoadingDialog() }
            .subscribe(
                { response ->
                    updateLastMessage(response.message)
                    // Walks the selection in the order it was picked and reports each user's list
                    // position from the matching index of positions, less the rows above it that
                    // were removed before it.
                    for (i in users.indices) {
                        // For example, with positions [2, 5] the first report is row 2 and the
                        // second is 5 − 1 = 4, because row 2 is already gone.
                        removeChatUser(users[i])
                        view.onUserRemoved(positions[i] - (0 until i).count { positions[it] < positions[i] })
                    }
                    // The selection is reset only after a successful response.
                    clearUsers()
                },
                {
                    view.switchToError(it.message)
                })
        )
    }

    /**
     * The id is added to the local admins list only after the server accepts, and then the row at
     * position is marked.
     */
    fun addToChainAdmins(userId: Long, position: Int) {
        view.showViewLoadingDialog()
        subscriptions.plusAssign(messagesService
            .addToChainAdmins(AddChainAdminBody(chat!!.id, userId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { view.dismissViewLoadingDialog() }
            .subscribe({
                chat!!.adminsList.add(userId)
                view.setUserAsAdmin(position)
            }, {
                view.switchToError(it.message)
            })
        )
    }

    /**
     * Mirrors addToChainAdmins: the local admin entry is dropped only after the server confirms.
     */
    fun removeFromChainAdmins(userId: Long, position: Int) {
        view.showViewLoadingDialog()
        subscriptions.plusAssign(messagesService
            .removeFromChainAdmins(RemoveFromChainAdminsBody(chat!!.id, userId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { view.dismissViewLoadingDialog() }
            .subscribe({
                chat!!.adminsList.remove(userId)
                view.onUserRemovedFromAdmins(position)
            }, {
                view.switchToError(it.message)
            })
        )
    }

    /**
     * Asks the manager to refetch the chat. When the manager returns a subscription, it is kept
     * with the presenter's other subscriptions.
     */
    private fun getChatById(chatId: Long) {
        chatUpdateManager.getChatById(chatId, true)?.let {
            subscriptions.add(it)
        }
    }

    fun onDestroy() {
        chatUpdateManager.removeListener(chatUpdateListener)
    }

    /**
     * Reads the chat id from chat for each event, so only events for the current chat get past the
     * filter.
     */
    private fun subscribeToReceiveMessage(selfUserId: Long) {
        subscriptions.add(globalBus.observeEvents(MessageModel::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it.chatId == chat!!.id }
            .subscribe {
                // A YOU_NEW_ADMIN event adds the own id only if it is absent, so repeated events
                // add no duplicates.
                when (it.messageType) {
                    MessageTypeEnum.YOU_NEW_ADMIN -> {
                        if (!chat!!.adminsList.contains(selfUserId)) {
                            chat!!.adminsList.add(selfUserId)
                        }
                        view.setMeAsAdmin()
                    }
                }
                // Every event that is not a me-removed type marks the user as in the chain and
                // calls addMe. A me-removed event also drops the own admin entry.
                if (it.isMeRemovedMessageType()) {
                    chat!!.isInChain = false
                    chat!!.adminsList.remove(selfUserId)
                    view.removeMe(selfUserId)
                } else {
                    chat!!.isInChain = true
                    view.addMe()
                }
                // Participant additions and removals trigger a full reload of the chat through
                // getChatById.
                when (it.messageType) {
                    MessageTypeEnum.REMOVE_PARTICIPANT, MessageTypeEnum.ADD_PARTICIPANT -> getChatById(chat!!.id)
                }
            }
        )
    }

    /**
     * Callbacks that the presenter invokes from main-thread subscribers. Each position argument is
     * a row in the View's participant list.
     */
    interface View {
        fun setUserAsAdmin(position: Int)
        fun showViewLoadingDialog()
        fun dismissViewLoadingDialog()
        fun switchToError(message: String?)
        fun onUserRemoved(position: Int)
        fun onChatRemoved()
        fun onUserRemovedFromAdmins(position: Int)
        fun setMeAsAdmin()
        fun removeMe(selfUserId: Long)
        fun addMe()
        fun updateUsers(prevAdminsList: List<Long>, newAdminsList: List<Long>, users: List<User>)
        fun onUsersAdded(users: ArrayList<User>)
    }
}
