package ru.brivavia.domain.network.requests.chat

import com.google.gson.annotations.SerializedName

/**
 * Whether the messages of a chat may be edited.
 */
data class EditableChatBody(
    @SerializedName("state")
    val state: Boolean
)
