package ru.brivavia.domain.network.response.currency

import io.reactivex.Single
import javax.inject.Inject
import ru.brivavia.domain.base.SingleUseCase
import ru.brivavia.domain.currency.CurrencyDataSource

/**
 * Pages through the wallet history: each call gives the next page; [Params.isErase] starts again
 * from the newest entry. An empty list means there is no more.
 */
class WalletTransactionsUseCase @Inject constructor(
    private val currencyDataSource: CurrencyDataSource
) : SingleUseCase<List<Transaction>, WalletTransactionsUseCase.Params>() {

    class Params(val isErase: Boolean)

    /** The offset of the next page. */
    private var nextOffset = 0

    override fun execute(params: Params): Single<List<Transaction>> {
        val offset = if (params.isErase) 0 else nextOffset
        return currencyDataSource.getTransactions(offset, PAGE_SIZE)
            .doOnSuccess { page -> nextOffset = offset + page.size }
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
