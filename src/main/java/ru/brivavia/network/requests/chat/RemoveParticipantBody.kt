package ru.brivavia.network.requests.chat

import com.google.gson.annotations.SerializedName

/**
 * Users to remove from a chat.
 */
data class RemoveParticipantBody(
    @SerializedName("chain_id")
    val chatId: Long,
    @SerializedName("users")
    val users: List<Long>
)
