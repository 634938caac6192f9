package ru.brivavia.domain.network.requests.chat

import com.google.gson.annotations.SerializedName

/**
 * Forwards messages to a chat, or to a user (secondUserId) when there is no chat yet, with an optional text.
 */
data class ForwardMessageBody(
    @SerializedName("chain_id")
    val chatId: Long?,
    @SerializedName("second_user_id")
    val secondUserId: Long?,
    @SerializedName("payload")
    val payload: String,
    @SerializedName("text")
    val text: String?,
    @SerializedName("forwards")
    val forwards: List<Long>?
)
