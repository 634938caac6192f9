package ru.brivavia.domain.network.requests.chat

import com.google.gson.annotations.SerializedName

/**
 * A reply that quotes another message of the chat.
 */
data class QuoteMessageBody(
    @SerializedName("quote_message_id")
    val quoteMessageId: Long,
    @SerializedName("chain_id")
    val chainId: Long,
    @SerializedName("content")
    val content: String,
    @SerializedName("file_ids")
    val fileIds: List<Long>,
    @SerializedName("payload")
    val payload: String
)
