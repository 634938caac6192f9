package ru.brivavia.domain.network.response.rewards

import com.google.gson.annotations.SerializedName
import ru.brivavia.domain.network.response.Paging

/**
 * One page of the badges that the current user can give.
 */
data class RewardsResponse(
    @SerializedName("badges")
    val rewards: List<Reward>,
    @SerializedName("paging")
    val paging: Paging?
)
