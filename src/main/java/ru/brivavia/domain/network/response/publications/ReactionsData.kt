package ru.brivavia.domain.network.response.publications

import com.google.gson.annotations.SerializedName

/**
 * Reactions to a post, comment or story: per reaction type its total and who reacted, and the
 * current user's own reaction (null or empty when there is none).
 */
data class ReactionsData(
    @SerializedName("reactions_details")
    val reactionsDetails: List<ReactionsDetail>?,
    @SerializedName("current_user_reaction")
    val currentUserReaction: String?
) {

    /**
     * True when the current user has reacted.
     */
    val isLikeByMe: Boolean
        get() = !currentUserReaction.isNullOrEmpty()

    data class ReactionsDetail(
        @SerializedName("type")
        val type: String?,
        @SerializedName("total_count")
        val totalCount: Long,
        @SerializedName("reactions_info")
        val reactionsInfo: List<Reaction>?
    ) {
        data class Reaction(
            @SerializedName("user")
            val user: PostResponse.Author,
            @SerializedName("created_date")
            val createdDate: String?
        )
    }
}
