package ru.brivavia.domain.network.response.chat

import com.google.gson.annotations.SerializedName

/**
 * One page (by offset) of the members who left reactions of one type on a message.
 */
data class ReactionByTypePagedResponse(
    @SerializedName("data")
    val data: List<MessageReactionsPagedResponse.UserReaction>,
    @SerializedName("total_count")
    val totalCount: Int
)
