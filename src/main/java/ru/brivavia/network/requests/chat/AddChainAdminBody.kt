package ru.brivavia.network.requests.chat

import com.google.gson.annotations.SerializedName

/**
 * A member to make an admin of a chat.
 */
data class AddChainAdminBody(
    @SerializedName("chain_id")
    val chatId: Long,
    @SerializedName("user_id")
    val userId: Long
)
