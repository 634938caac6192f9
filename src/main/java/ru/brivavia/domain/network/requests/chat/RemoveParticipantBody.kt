package ru.brivavia.domain.network.requests.chat

import com.google.gson.annotations.SerializedName

/**
 * Users to remove from a group chat.
 */
data class RemoveParticipantBody(
    @SerializedName("users")
    val users: List<Long>
)
