package ru.brivavia.domain.messenger.message

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The reactions on a message: how many of each type, and the signed-in user's own (null when none).
 */
data class MessageReactionsInfo(
    @SerializedName("reactions") val reactions: List<ReactionCount> = emptyList(),
    @SerializedName("my_reaction") val myReaction: String? = null
) : Serializable {

    data class ReactionCount(
        @SerializedName("type") val type: String,
        @SerializedName("count") val count: Int
    ) : Serializable
}
