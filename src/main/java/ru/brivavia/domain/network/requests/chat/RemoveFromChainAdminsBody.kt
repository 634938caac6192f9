package ru.brivavia.domain.network.requests.chat

import com.google.gson.annotations.SerializedName

/**
 * Users to remove from a chat's administrators.
 */
data class RemoveFromChainAdminsBody(
    @SerializedName("users")
    val users: List<Long>
)
