package ru.brivavia.domain.currency

import io.reactivex.Single
import ru.brivavia.domain.network.response.currency.Transaction
import ru.brivavia.domain.network.response.currency.WalletState

/**
 * The signed-in user's wallet in the company currency: its balance and its history.
 */
interface CurrencyDataSource {

    fun getWalletState(): Single<WalletState>

    /** [limit] entries of the history from [offset], newest first. */
    fun getTransactions(offset: Int, limit: Int): Single<List<Transaction>>
}
