package ru.brivavia.domain.network.requests.chat

import com.google.gson.annotations.SerializedName

/**
 * Users to make administrators of a chat.
 */
data class AddChainAdminBody(
    @SerializedName("users")
    val users: List<Long>
)
