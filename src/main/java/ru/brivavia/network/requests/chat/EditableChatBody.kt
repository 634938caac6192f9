package ru.brivavia.network.requests.chat

import com.google.gson.annotations.SerializedName

/**
 * Whether the members of a chat may edit their messages.
 */
data class EditableChatBody(
    @SerializedName("state")
    val state: Boolean,
    @SerializedName("chain_id")
    val chatId: Long
)
