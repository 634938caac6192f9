package ru.brivavia.domain.network.response.publications

import com.google.gson.annotations.SerializedName
import ru.brivavia.domain.network.response.Paging

/**
 * One page of the voters for one poll option.
 */
data class VotingDetailsResponse(
    @SerializedName("votes")
    val votes: List<PollData.PollOption.PollVote>,
    @SerializedName("paging")
    val paging: Paging?
)
