package ru.brivavia.chat.people

import java.util.Collections
import ru.brivavia.utils.RxBus

/**
 * The ids of the users whom the chat hub reported as connected. Each change is sent on [bus] as a
 * [UserStatusUpdate]; clearing the whole set sends one with [UserStatusUpdate.ALL_USERS].
 */
object OnlineUsersHolder {

    private val onlineUsers: MutableSet<Long> = Collections.synchronizedSet(mutableSetOf())

    /**
     * The app's global bus; set by the hub connection (ConnectionServiceImpl). Until then, changes
     * are kept but not announced.
     */
    @Volatile
    var bus: RxBus<Any>? = null

    fun userNowOnline(id: Long) {
        if (onlineUsers.add(id)) bus?.send(UserStatusUpdate(id))
    }

    fun userNowOffline(id: Long) {
        if (onlineUsers.remove(id)) bus?.send(UserStatusUpdate(id))
    }

    fun isOnline(id: Long): Boolean = onlineUsers.contains(id)

    /**
     * Forgets every user (the hub connection closed, so nobody's state is known).
     */
    fun clear() {
        onlineUsers.clear()
        bus?.send(UserStatusUpdate(UserStatusUpdate.ALL_USERS))
    }

    /**
     * The online state of user [id] changed, or of every user when [id] is [ALL_USERS].
     */
    data class UserStatusUpdate(val id: Long) {
        companion object {
            const val ALL_USERS = -1L
        }
    }
}
