package ru.brivavia.domain.network.response.chat

import com.google.gson.annotations.SerializedName

/**
 * How many reactions of each type a message has, and how many members viewed it.
 */
data class MessageReactionStatsResponse(
    @SerializedName("views_count")
    val viewsCount: Int,
    @SerializedName("reactions")
    val reactions: List<ReactionCount>
) {
    data class ReactionCount(
        @SerializedName("type")
        val type: String,
        @SerializedName("count")
        val count: Int
    )
}
