package ru.brivavia.domain.network.requests.chat

import com.google.gson.annotations.SerializedName

/**
 * One page (limit, offset) of the reactions of one type to a message.
 */
data class GetReactionsByTypeBody(
    @SerializedName("message_id")
    val messageId: Long,
    @SerializedName("reaction_type")
    val reactionType: String,
    @SerializedName("limit")
    val limit: Int,
    @SerializedName("offset")
    val offset: Int
)
