/*
 * Loads stories by offset in pages of RECEIVED_LIMIT items. Execute asks for items starting at
 * skipCount, and each result moves skipCount forward and sets hasNext for the next call.
 */
package ru.brivavia.domain.publications

import io.reactivex.Single
import javax.inject.Inject
import ru.brivavia.domain.base.SingleUseCase
import timber.log.Timber

/**
 * Получение списка историй
 */
class GetStories @Inject constructor(private val publicationsDataSource: PublicationsDataSource) :
        SingleUseCase<List<StoryData>, GetStories.Params>() {

    private companion object {
        const val RECEIVED_LIMIT = 50
    }

    private var totalCount: Int = 0
    private var skipCount: Int = 0
    private var hasNext: Boolean = true

    override fun execute(params: Params): Single<List<StoryData>> {
        Timber.d("Log: getStories hasNext $hasNext clearData = ${params.clearData} skip $skipCount")
        // clearData starts again from the first story. After the last page, a call without it
        // returns an empty list and sends no request.
        if (params.clearData) {
            skipCount = 0
            hasNext = true
        } else if (!hasNext) {
            return Single.just(emptyList())
        }

        return publicationsDataSource.getStories(
                skipCount,
                RECEIVED_LIMIT)
                .map {
                    // Stored and logged only; it plays no part in paging.
                    totalCount = it.totalCount
                    skipCount += it.stories.size
                    // A short page ends the list. For example, pages of 50, 50 and 20 leave
                    // skipCount at 120 with hasNext false. A page of exactly 50 keeps hasNext
                    // true, so one more request may come back with no stories.
                    hasNext = it.stories.size >= RECEIVED_LIMIT
                    Timber.d("Log: getStories SUCCESS stories.count ${it.stories.size} hasNext $hasNext - totalCount = $totalCount")
                    it.stories
                }
    }

    data class Params(val clearData: Boolean)
}
