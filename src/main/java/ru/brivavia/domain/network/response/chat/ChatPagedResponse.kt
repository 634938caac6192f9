package ru.brivavia.domain.network.response.chat

import com.google.gson.annotations.SerializedName
import ru.brivavia.domain.messenger.ChatModel
import ru.brivavia.domain.network.response.Paging

/**
 * One page of the user's chats, with the cursors of the neighbouring pages.
 */
data class ChatPagedResponse(
    @SerializedName("data")
    val data: List<ChatModel>,
    @SerializedName("paging")
    val paging: Paging?
)
