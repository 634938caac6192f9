package ru.brivavia.domain.network.requests.chat

import com.google.gson.annotations.SerializedName

/**
 * New name of a chat.
 */
data class RenameChatBody(
    @SerializedName("name")
    val name: String,
    @SerializedName("chain_id")
    val chatId: Long
)
