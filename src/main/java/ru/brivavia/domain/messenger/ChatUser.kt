package ru.brivavia.domain.messenger

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.brivavia.chat.people.OnlineUsersHolder

/**
 * A member of a chat (or a user who may become one), as the chat server sends it. Screens hand it
 * to each other as its JSON ([toString], [fromString]).
 */
data class ChatUser(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("full_name") val fullName: String = "",
    @SerializedName("avatar_url") val avatarUrl: String? = null,
    @SerializedName("position") val position: String? = null,
    @SerializedName("subdivision_title") val subdivisionTitle: String? = null,
    /** The member's role in the chat: [ROLE_ADMIN] or [ROLE_USER]. */
    @SerializedName("role") var role: String? = null
) : Serializable {

    /** Background of the initials shown while there is no avatar; not sent. */
    @Transient
    var avatarColor: Int = 0

    /** Ticked in a list of users to choose; not sent. */
    @Transient
    var isSelected: Boolean = false

    val isAdmin: Boolean
        get() = role == ROLE_ADMIN

    /** Whether the chat hub last reported this user as connected. */
    val isOnline: Boolean
        get() = OnlineUsersHolder.isOnline(id)

    override fun toString(): String = Gson().toJson(this)

    companion object {
        /** The role names of the chat server (the strings of data.auth.UserRoleId ADMIN and USER). */
        const val ROLE_ADMIN = "admin"
        const val ROLE_USER = "user"

        fun fromString(json: String): ChatUser = Gson().fromJson(json, ChatUser::class.java)
    }
}
