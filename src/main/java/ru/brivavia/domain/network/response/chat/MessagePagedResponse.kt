package ru.brivavia.domain.network.response.chat

import com.google.gson.annotations.SerializedName
import ru.brivavia.domain.messenger.message.MessageModel
import ru.brivavia.domain.network.response.Paging

/**
 * One page of a chat's messages, with the cursors of the neighbouring pages.
 */
data class MessagePagedResponse(
    @SerializedName("data")
    val data: List<MessageModel>,
    @SerializedName("paging")
    val paging: Paging?
)
