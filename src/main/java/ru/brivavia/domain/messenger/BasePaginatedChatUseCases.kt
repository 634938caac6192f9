/*
 * Pages through items by cursor: each execute call fetches one page from the constructor's
 * function and keeps that page's next cursor for the following call.
 */
package ru.brivavia.domain.messenger

import io.reactivex.Single
import ru.brivavia.domain.base.SingleUseCase
import ru.brivavia.domain.network.response.DataPage

abstract class BasePaginatedChatUseCases<T>(
        private val chatListDataSource: (cursor: String?, params: Params) -> Single<DataPage<T>>
) : SingleUseCase<List<T>, BasePaginatedChatUseCases.Params>() {
    class Params(
            val clearData: Boolean,
            val userId: Long? = null,
            val chatId: Long? = null,
            val searchQuery: String? = null
    )

    private var next: String? = null

    override fun execute(params: Params): Single<List<T>> = when {
        // The cursor starts null, so a call without clearData before any fetch, or after a page
        // with no next cursor, returns an empty list.
        params.clearData || next != null -> {
            if (params.clearData) {
                next = null
            }
            chatListDataSource(next, params)
                    .map {
                        // A null cursor here ends paging until clearData restarts it.
                        next = it.next
                        it.data
                    }
        }
        else -> Single.just(emptyList())
    }
}
