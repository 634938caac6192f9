package ru.brivavia.rewards

import io.reactivex.Single
import ru.brivavia.base.SingleUseCase
import ru.brivavia.domain.network.response.rewards.Reward
import ru.brivavia.domain.publications.PublicationsDataSource

/**
 * One badge (reward) by its id, for its info screen.
 */
class GetRewardUseCase(private val publicationsDataSource: PublicationsDataSource) : SingleUseCase<GetRewardUseCase.Params, RewardForSend>() {

    class Params(val id: Long)

    override fun execute(params: Params): Single<RewardForSend> =
        publicationsDataSource.getReward(params.id).map { it.toRewardForSend() }
}

/** The server's badge in the old model (missing texts and icon as "", no amount as 0). */
fun Reward.toRewardForSend() =
    RewardForSend(id, title, description.orEmpty(), largeIcon.orEmpty(), skills, availableAmount ?: 0)
