package ru.brivavia.domain.network.requests.complain

import com.google.gson.annotations.SerializedName

/**
 * A report of a user: the user id, the reason's value and the reporter's comment.
 */
data class UserComplainRequest(
    @SerializedName("user_id")
    val userId: Long,
    @SerializedName("reason")
    val reason: String,
    @SerializedName("text")
    val text: String
)
