package ru.brivavia.domain.network.requests.chat

import com.google.gson.annotations.SerializedName

/**
 * Users to add to a group chat.
 */
data class AddParticipantBody(
    @SerializedName("users")
    val users: List<Long>
)
