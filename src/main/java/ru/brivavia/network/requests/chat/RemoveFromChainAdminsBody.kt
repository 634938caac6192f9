package ru.brivavia.network.requests.chat

import com.google.gson.annotations.SerializedName

/**
 * An admin of a chat to make a plain member again.
 */
data class RemoveFromChainAdminsBody(
    @SerializedName("chain_id")
    val chatId: Long,
    @SerializedName("user_id")
    val userId: Long
)
