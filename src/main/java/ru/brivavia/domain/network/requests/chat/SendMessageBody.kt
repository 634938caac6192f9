package ru.brivavia.domain.network.requests.chat

import com.google.gson.annotations.SerializedName

/**
 * A text message with files to a chat, or to a user (secondUserId) when there is no chat yet; payload is the client's own id of the message.
 */
data class SendMessageBody(
    @SerializedName("message")
    val message: String,
    @SerializedName("chain_id")
    val chatId: Long?,
    @SerializedName("second_user_id")
    val secondUserId: Long?,
    @SerializedName("file_ids")
    val fileIds: List<Long>,
    @SerializedName("payload")
    val payload: String
)
