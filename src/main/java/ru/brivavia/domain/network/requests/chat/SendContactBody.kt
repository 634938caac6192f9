package ru.brivavia.domain.network.requests.chat

import com.google.gson.annotations.SerializedName

/**
 * Sends a user's contact card to a chat, or to a user (secondUserId) when there is no chat yet.
 */
data class SendContactBody(
    @SerializedName("contact_id")
    val contactId: Long,
    @SerializedName("chain_id")
    val chatId: Long?,
    @SerializedName("second_user_id")
    val secondUserId: Long?,
    @SerializedName("payload")
    val payload: String
)
