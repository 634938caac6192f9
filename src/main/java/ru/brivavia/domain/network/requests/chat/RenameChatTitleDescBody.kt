package ru.brivavia.domain.network.requests.chat

import com.google.gson.annotations.SerializedName

/**
 * New title and description of a group chat.
 */
data class RenameChatTitleDescBody(
    @SerializedName("title")
    val chatTitle: String,
    @SerializedName("description")
    val chatDescription: String
)
