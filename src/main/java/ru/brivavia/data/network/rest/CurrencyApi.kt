package ru.brivavia.data.network.rest

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import ru.brivavia.domain.network.response.currency.TransactionsResponse
import ru.brivavia.domain.network.response.currency.WalletResponse

/**
 * The wallet of the signed-in user in the company currency, sent with its token.
 */
interface CurrencyApi {

    @GET("api/v3/wallets/my")
    fun getWallet(): Single<WalletResponse>

    /** Newest first. */
    @GET("api/v3/wallets/my/transactions")
    fun getTransactions(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<TransactionsResponse>
}
