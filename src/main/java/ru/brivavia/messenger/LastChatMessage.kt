package ru.brivavia.messenger

import com.google.gson.annotations.SerializedName
import ru.brivavia.messenger.message.MessageModel
import ru.brivavia.messenger.message.MessageTypeEnum

/**
 * The last message of a chat as the chat list shows it.
 */
data class LastChatMessage(
    @SerializedName("id")
    val id: Long,
    @SerializedName("text")
    val text: String?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("type")
    val type: MessageTypeEnum?
) {
    constructor(message: MessageModel) :
        this(message.id, message.message, message.createdAt, message.messageType)
}
