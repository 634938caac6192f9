package ru.brivavia.messenger

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import ru.brivavia.users.User

/**
 * A chat (chain) of the older chat endpoints, with its members, admins and last message. Screens
 * hand it to each other as its JSON ([toString]).
 */
data class ChatModel(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("photo")
    var photo: String? = null,
    /** False once the signed-in user left or was removed. */
    @SerializedName("is_in_chain")
    var isInChain: Boolean = true,
    @SerializedName("admins_list")
    val adminsList: MutableList<Long> = arrayListOf(),
    @SerializedName("users")
    val users: MutableList<User> = arrayListOf(),
    @SerializedName("last_message")
    var lastMessage: LastChatMessage? = null,
    @SerializedName("settings")
    val settings: Settings? = null
) {

    data class Settings(
        /** Members may edit their sent messages. */
        @SerializedName("messages_editable")
        var isMessagesEditable: Boolean = true
    )

    override fun toString(): String = Gson().toJson(this)
}
