package ru.brivavia.domain.network.requests.chat

import com.google.gson.annotations.SerializedName

/**
 * A new group chat: its members, title, description and whether messages may be edited.
 */
data class CreateGroupChatBody(
    @SerializedName("user_ids")
    val userIds: List<Long>,
    @SerializedName("title")
    val title: String,
    @SerializedName("edit_messages")
    val editMessages: Boolean,
    @SerializedName("description")
    val description: String
)
