/*
 * Supplies MainBalanceViewModel objects through Dagger's Factory interface. The factory keeps
 * seven providers: the currency, state, app and local config data sources, the wallet transactions
 * use case, a SavedStateHandle and the Application. Nothing is fetched until get(), which reads
 * each provider once, left to right, and passes the results through the static newInstance into
 * the view model constructor. create wraps the constructor so callers can obtain the factory from
 * a static method.
 */
package ru.brivavia.currency;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.brivavia.domain.app.AppDataSource;
import ru.brivavia.domain.auth.LocalConfigDataSource;
import ru.brivavia.domain.currency.CurrencyDataSource;
import ru.brivavia.domain.network.response.currency.WalletTransactionsUseCase;
import ru.brivavia.domain.users.StateDataSource;

public final class MainBalanceViewModel_Factory implements Factory<MainBalanceViewModel> {
  private final Provider<CurrencyDataSource> currencyDataSourceProvider;

  private final Provider<StateDataSource> stateDataSourceProvider;

  private final Provider<WalletTransactionsUseCase> walletTransactionsUseCaseProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<LocalConfigDataSource> localDataSourceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Only stores the providers and calls none of them. Building the factory therefore costs
   * nothing, and a missing dependency cannot fail until get() runs.
   */
  public MainBalanceViewModel_Factory(Provider<CurrencyDataSource> currencyDataSourceProvider,
      Provider<StateDataSource> stateDataSourceProvider,
      Provider<WalletTransactionsUseCase> walletTransactionsUseCaseProvider,
      Provider<AppDataSource> appDataSourceProvider,
      Provider<LocalConfigDataSource> localDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider) {
    this.currencyDataSourceProvider = currencyDataSourceProvider;
    this.stateDataSourceProvider = stateDataSourceProvider;
    this.walletTransactionsUseCaseProvider = walletTransactionsUseCaseProvider;
    this.appDataSourceProvider = appDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Makes seven provider calls per invocation, in field order. A provider that returns null is not
   * caught here, and its null reaches the view model constructor.
   */
  @Override
  public MainBalanceViewModel get() {
    return newInstance(currencyDataSourceProvider.get(), stateDataSourceProvider.get(), walletTransactionsUseCaseProvider.get(), appDataSourceProvider.get(), localDataSourceProvider.get(), savedStateHandleProvider.get(), applicationProvider.get());
  }

  public static MainBalanceViewModel_Factory create(
      Provider<CurrencyDataSource> currencyDataSourceProvider,
      Provider<StateDataSource> stateDataSourceProvider,
      Provider<WalletTransactionsUseCase> walletTransactionsUseCaseProvider,
      Provider<AppDataSource> appDataSourceProvider,
      Provider<LocalConfigDataSource> localDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider) {
    return new MainBalanceViewModel_Factory(currencyDataSourceProvider, stateDataSourceProvider, walletTransactionsUseCaseProvider, appDataSourceProvider, localDataSourceProvider, savedStateHandleProvider, applicationProvider);
  }

  /**
   * Parameter order has to match the MainBalanceViewModel constructor exactly. For example,
   * swapping currencyDataSource and stateDataSource fails to compile only because their types
   * differ, so keep names and positions aligned whenever the constructor changes.
   */
  public static MainBalanceViewModel newInstance(CurrencyDataSource currencyDataSource,
      StateDataSource stateDataSource, WalletTransactionsUseCase walletTransactionsUseCase,
      AppDataSource appDataSource, LocalConfigDataSource localDataSource,
      SavedStateHandle savedStateHandle, Application application) {
    return new MainBalanceViewModel(currencyDataSource, stateDataSource, walletTransactionsUseCase, appDataSource, localDataSource, savedStateHandle, application);
  }
}
