package ru.brivavia.domain.publications

import io.reactivex.Single
import javax.inject.Inject
import ru.brivavia.domain.base.SingleUseCase
import ru.brivavia.domain.network.response.rewards.Reward

/**
 * Получение списка бейджей, которые текущий пользователь может подарить
 */
class GetBadgesUseCase @Inject constructor(private val publicationsDataSource: PublicationsDataSource) :
        SingleUseCase<List<Reward>, GetBadgesUseCase.Params>() {

    /**
     * The cursor lives between calls, so one instance follows one list: each call without
     * clearData returns the next page.
     */
    private var nextPage: String? = null
    private var hasNext: Boolean = true

    override fun execute(params: Params): Single<List<Reward>> {
        // clearData starts again from the first page. After the last page, a call without it
        // returns an empty list and sends no request.
        if (params.clearData) {
            nextPage = null
            hasNext = true
        } else if (!hasNext) {
            return Single.just(emptyList())
        }

        return publicationsDataSource.getRewardsForSend(nextPage, null, null)
                .map { response ->
                    nextPage = response.paging?.next
                    hasNext = nextPage != null
                    response.rewards
                }
    }

    class Params(val clearData: Boolean)
}
