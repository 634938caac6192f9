package ru.brivavia.messenger.message

import com.google.gson.annotations.SerializedName

/**
 * A message of the older chat endpoints.
 */
data class MessageModel(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("chain_id")
    val chatId: Long = 0,
    @SerializedName("text")
    val message: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("type")
    val messageType: MessageTypeEnum? = null
) {
    /** The message tells that the signed-in user was removed from the chat. */
    fun isMeRemovedMessageType(): Boolean = messageType == MessageTypeEnum.YOU_REMOVED
}
