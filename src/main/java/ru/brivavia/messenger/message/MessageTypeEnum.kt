package ru.brivavia.messenger.message

import com.google.gson.annotations.SerializedName

/**
 * The kind of a message of the older chat endpoints: a plain message, or a system message about
 * the members of the chat.
 */
enum class MessageTypeEnum {
    @SerializedName("message")
    MESSAGE,

    @SerializedName("add_participant")
    ADD_PARTICIPANT,

    @SerializedName("remove_participant")
    REMOVE_PARTICIPANT,

    /** The signed-in user was made an admin. */
    @SerializedName("you_new_admin")
    YOU_NEW_ADMIN,

    /** The signed-in user was removed from the chat. */
    @SerializedName("you_removed")
    YOU_REMOVED
}
