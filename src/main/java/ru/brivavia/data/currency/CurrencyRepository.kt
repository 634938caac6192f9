package ru.brivavia.data.currency

import android.graphics.BitmapFactory
import android.util.Base64
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.brivavia.data.network.rest.CurrencyApi
import ru.brivavia.domain.currency.CurrencyDataSource
import ru.brivavia.domain.network.response.currency.Transaction
import ru.brivavia.domain.network.response.currency.WalletState

/**
 * The wallet from the server; the currency icon arrives as Base64 and is decoded here. History
 * entries of a type this version does not know are left out.
 */
class CurrencyRepository @Inject constructor(
    private val currencyApi: CurrencyApi
) : CurrencyDataSource {

    override fun getWalletState(): Single<WalletState> =
        currencyApi.getWallet()
            .map { wallet ->
                val bytes = Base64.decode(wallet.icon, Base64.DEFAULT)
                val icon = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    ?: throw IllegalStateException("The currency icon is not an image")
                WalletState(wallet.balance.toString(), icon)
            }
            .subscribeOn(Schedulers.io())

    override fun getTransactions(offset: Int, limit: Int): Single<List<Transaction>> =
        currencyApi.getTransactions(offset, limit)
            .map { page -> page.transactions.mapNotNull { it.toModel() } }
            .subscribeOn(Schedulers.io())
}
