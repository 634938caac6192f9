package ru.brivavia.domain.network.response.publications

import com.google.gson.annotations.SerializedName
import ru.brivavia.domain.users.UserNewStack

/**
 * A poll: its options with their votes, the indexes of the options the current user voted for
 * (empty or null before voting) and the poll's rules.
 */
data class PollData(
    @SerializedName("options")
    val options: List<PollOption>,
    @SerializedName("current_user_votes")
    val currentUserVotes: List<Int>?,
    @SerializedName("total_votes_count")
    val totalVotesCount: Int?,
    @SerializedName("allow_user_add_option")
    val allowUserAddOption: Boolean?,
    @SerializedName("is_anonymous_answer")
    val isAnonymousAnswer: Boolean?,
    @SerializedName("use_multiple_choice")
    val useMultipleChoice: Boolean?
) {

    data class PollOption(
        @SerializedName("id")
        val id: Int,
        @SerializedName("text")
        val text: String,
        @SerializedName("votes_count")
        val votesCount: Int,
        @SerializedName("votes")
        val votes: List<PollVote>?
    ) {
        /**
         * One voter of an option.
         */
        data class PollVote(
            @SerializedName("user")
            val user: UserNewStack
        )
    }
}
