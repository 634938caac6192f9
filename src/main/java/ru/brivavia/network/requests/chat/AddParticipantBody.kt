package ru.brivavia.network.requests.chat

import com.google.gson.annotations.SerializedName

/**
 * Users to add to a chat.
 */
data class AddParticipantBody(
    @SerializedName("chain_id")
    val chatId: Long,
    @SerializedName("users")
    val users: List<Long>
)
