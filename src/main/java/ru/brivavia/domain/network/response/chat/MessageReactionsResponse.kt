package ru.brivavia.domain.network.response.chat

import com.google.gson.annotations.SerializedName
import ru.brivavia.domain.messenger.message.MessageReaction

/**
 * Every reaction to one message.
 */
data class MessageReactionsResponse(
    @SerializedName("data")
    val data: List<MessageReaction>
)
