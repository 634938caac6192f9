/*
 * Loads the wallet's state and transaction history and hands each result to the screen as a
 * one-shot Event through LiveData. Creating the ViewModel reads the user id, logs an analytics
 * event and starts the chain: a successful wallet-state load posts the wallet icon once, then the
 * state, then triggers a transaction load. Every subscription is observed on the main thread and
 * added to the inherited subscriptions container. getAppLink is a separate request that resolves
 * the store app by alias, and reload resets the paging fields before running the chain again.
 */
package ru.brivavia.currency

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.amplitude.api.Amplitude
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.domain.app.AppDataSource
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.currency.CurrencyDataSource
import ru.brivavia.domain.network.response.app.App
import ru.brivavia.domain.network.response.currency.Transaction
import ru.brivavia.domain.network.response.currency.WalletState
import ru.brivavia.domain.network.response.currency.WalletTransactionsUseCase
import ru.brivavia.domain.users.StateDataSource
import ru.brivavia.main.BaseViewModel
import timber.log.Timber

@HiltViewModel
class MainBalanceViewModel @Inject constructor(
    private val currencyDataSource: CurrencyDataSource,
    private val stateDataSource: StateDataSource,
    private val walletTransactionsUseCase: WalletTransactionsUseCase,
    private val appDataSource: AppDataSource,
    val localDataSource: LocalConfigDataSource,
    savedStateHandle: SavedStateHandle,
    application: Application
) : BaseViewModel(application) {
    companion object {
        const val ITEMS_PER_PAGE = 20
        /**
         * Alias passed to getAppByAlias in getAppLink to find the store app.
         */
        const val STORE = "online_store"
    }

    val openApp = MutableLiveData<Event<App>>()
    /**
     * Carries the wallet icon bitmap, which is posted only on the first successful state load of
     * this instance.
     */
    val setAdapter = MutableLiveData<Event<Bitmap>>()
    val addState = MutableLiveData<Event<WalletState>>()
    val addTransactions = MutableLiveData<Event<List<Transaction>>>()

    var selfUserId: Long = 0L

    var currentOffset = 0
    var isNoMoreData = false
    /**
     * Guards setAdapter and is never reset, so reload does not post the bitmap a second time.
     */
    var isAdapterSet = false

    init {
        selfUserId = localDataSource.myUserId()
        Amplitude.getInstance().logEvent("Opened MainBalanceActivity")
        loadWalletState()
    }

    fun loadWalletState() {
        // Errors are only logged, so a failed state load posts nothing and never starts the
        // transaction load.
        subscriptions += currencyDataSource.getWalletState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Timber.d("loadWalletState: success: $it")
                    if (!isAdapterSet) {
                        setAdapter.postEvent(it.iconBitmap)
                        isAdapterSet = true
                    }
                    addState.postEvent(it)
                    // Runs after every successful state load, including after reload, and always
                    // passes true as the erase flag to the use case.
                    loadMore(currentOffset, true)
                },
                Timber::e
            )
    }

    fun loadMore(offset: Int, isErase: Boolean) {
        subscriptions += walletTransactionsUseCase.execute(
            WalletTransactionsUseCase.Params(isErase)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Timber.d("loadWalletState: success: $it")
                    addTransactions.postEvent(it)
                },
                Timber::e
            )
    }

    fun getAppLink() {
        // A null result is ignored, so openApp fires only when an app with that alias exists.
        subscriptions += appDataSource.getAppByAlias(STORE)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it != null) {
                        openApp.postEvent(it)
                    }
                },
                Timber::e
            )
    }

    /**
     * Resets the paging fields before reloading; the adapter flag is left as it is.
     */
    fun reload() {
        currentOffset = 0
        isNoMoreData = false
        loadWalletState()
    }
}
