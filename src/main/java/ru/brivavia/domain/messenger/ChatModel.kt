package ru.brivavia.domain.messenger

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.File
import java.io.Serializable
import ru.brivavia.domain.messenger.message.MessageModel

/**
 * A chat (the server calls it a chain): one-to-one or a group, with the signed-in user's view of it
 * (membership, admin, muted). Screens hand it to each other as its JSON
 * ([toString], [fromString]).
 */
data class ChatModel(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("title") var title: String? = null,
    @SerializedName("description") var description: String? = null,
    /** False once the signed-in user left or was removed. */
    @SerializedName("is_in_chain") var isInChain: Boolean = true,
    @SerializedName("is_one_to_one") val isOneToOne: Boolean = false,
    /** The chat of the user with themself. */
    @SerializedName("is_favorite") val isFavorite: Boolean = false,
    /** Whether the signed-in user is an admin of the chat. */
    @SerializedName("is_admin") val isAdmin: Boolean = false,
    @SerializedName("users_count") val usersCount: Int? = null,
    @SerializedName("admin_users_count") var adminUsersCount: Int? = null,
    /** For a one-to-one chat: the other user's last-seen text, when the server gives one. */
    @SerializedName("user_status") val userStatus: String? = null,
    /** For a one-to-one chat: the other user's profile status (text and emoji icon). */
    @SerializedName("user_presence_status") val userPresenceStatus: String? = null,
    @SerializedName("user_presence_status_icon") val userPresenceStatusIcon: String? = null,
    /** Pushes of this chat are off. */
    @SerializedName("mute") var mute: Boolean = false,
    /** The chat was deleted or hidden by the signed-in user. */
    @SerializedName("chat_deleted") var chatDeleted: Boolean = false,
    /** URL of the chat picture in full size. */
    @SerializedName("photo") val photo: String? = null,
    /** URL of the chat picture in list size. */
    @SerializedName("avatar") var avatar: String? = null,
    @SerializedName("settings") val settings: Settings? = null,
    /** The newest message, shown in the chat list. */
    @SerializedName("last_message") var lastMessage: MessageModel? = null,
    /** Messages the signed-in user has not read. */
    @SerializedName("unread_count") var unreadCount: Int = 0,
    /** Pinned to the top of the signed-in user's chat list. */
    @SerializedName("is_pinned") var isPinned: Boolean = false
) : Serializable {

    /** A picture chosen on the device and not yet uploaded; not sent. */
    @Transient
    var localAvatarFile: File? = null

    data class Settings(
        /** Members may edit their sent messages. */
        @SerializedName("messages_editable") var messagesEditable: Boolean = true
    ) : Serializable

    override fun toString(): String = Gson().toJson(this)

    companion object {
        fun fromString(json: String): ChatModel = Gson().fromJson(json, ChatModel::class.java)
    }
}
