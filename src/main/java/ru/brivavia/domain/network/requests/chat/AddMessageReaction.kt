package ru.brivavia.domain.network.requests.chat

import com.google.gson.annotations.SerializedName

/**
 * Hub event: a user reacted to a message.
 */
data class AddMessageReaction(
    @SerializedName("chain_id")
    val chainId: Long,
    @SerializedName("message_id")
    val messageId: Long,
    @SerializedName("user_id")
    val userId: Long,
    @SerializedName("type")
    val type: String
)
