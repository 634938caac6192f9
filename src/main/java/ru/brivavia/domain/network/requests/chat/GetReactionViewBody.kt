package ru.brivavia.domain.network.requests.chat

import com.google.gson.annotations.SerializedName

/**
 * One page (limit, offset) of who viewed and reacted to a message.
 */
data class GetReactionViewBody(
    @SerializedName("message_id")
    val messageId: Long,
    @SerializedName("limit")
    val limit: Int,
    @SerializedName("offset")
    val offset: Int
)
