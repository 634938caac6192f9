package ru.brivavia.domain.network.requests.chat

import com.google.gson.annotations.SerializedName

/**
 * A hub event about a message of a chat (a mention of the user, or messages read up to messageId) by a user.
 */
data class SimpleMessageEventModel(
    @SerializedName("chain_id")
    val chainId: Long,
    @SerializedName("message_id")
    val messageId: Long?,
    @SerializedName("user_id")
    val userId: Long?
)
