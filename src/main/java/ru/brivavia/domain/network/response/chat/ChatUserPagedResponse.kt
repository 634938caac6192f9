package ru.brivavia.domain.network.response.chat

import com.google.gson.annotations.SerializedName
import ru.brivavia.domain.messenger.ChatUser
import ru.brivavia.domain.network.response.Paging

/**
 * One page of a chat's members.
 */
data class ChatUserPagedResponse(
    @SerializedName("data")
    val data: List<ChatUser>,
    @SerializedName("paging")
    val paging: Paging?
)
