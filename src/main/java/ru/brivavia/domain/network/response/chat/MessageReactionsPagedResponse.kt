package ru.brivavia.domain.network.response.chat

import com.google.gson.annotations.SerializedName
import ru.brivavia.domain.messenger.ChatUser

/**
 * One page (by offset) of the members who viewed a message, each with the reaction they left,
 * if any, and the number of all such members.
 */
data class MessageReactionsPagedResponse(
    @SerializedName("data")
    val data: List<UserReaction>,
    @SerializedName("total_count")
    val totalCount: Int
) {
    data class UserReaction(
        @SerializedName("user")
        val user: ChatUser,
        @SerializedName("reaction_type")
        val reactionType: String?
    )
}
