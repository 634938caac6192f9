package ru.brivavia.network.response.chat

import com.google.gson.annotations.SerializedName
import ru.brivavia.domain.messenger.ChatModel
import ru.brivavia.network.response.PaginatedResponse

/**
 * The user's chats as the older chat endpoints and the local cache keep them.
 */
class ChatList : PaginatedResponse() {
    @SerializedName("data")
    var data: List<ChatModel>? = null
}
