package ru.brivavia.domain.messenger.message

import com.google.gson.annotations.SerializedName

/**
 * The kind of a message, of one of its attachments, or of the action of a system message.
 * [type] is the name the server uses in the "type" and "action_type" fields.
 */
enum class MessageTypeEnum(val type: String) {
    @SerializedName("message")
    MESSAGE("message"),

    @SerializedName("sticker")
    STICKER("sticker"),

    @SerializedName("system")
    SYSTEM("system"),

    @SerializedName("contact")
    CONTACT("contact"),

    @SerializedName("document")
    FILE_DOCUMENT("document"),

    @SerializedName("image")
    FILE_IMAGE("image"),

    @SerializedName("video")
    FILE_VIDEO("video"),

    // System message actions

    @SerializedName("chat_created")
    CHAT_CREATED("chat_created"),

    @SerializedName("title_update")
    TITLE_UPDATE("title_update"),

    @SerializedName("description_update")
    DESCRIPTION_UPDATE("description_update"),

    @SerializedName("title_description_update")
    TITLE_DESCRIPTION_UPDATE("title_description_update"),

    @SerializedName("avatar_update")
    AVATAR_UPDATE("avatar_update"),

    @SerializedName("invite_user")
    INVITE_USER("invite_user"),

    @SerializedName("user_join_chat")
    USER_JOIN_CHAT("user_join_chat"),

    @SerializedName("leave_user")
    LEAVE_USER("leave_user"),

    @SerializedName("kick_user")
    KICK_USER("kick_user"),

    @SerializedName("add_new_admin")
    ADD_NEW_ADMIN("add_new_admin"),

    @SerializedName("remove_admin")
    REMOVE_ADMIN("remove_admin"),

    @SerializedName("pin_message")
    PIN_MESSAGE("pin_message")
}
