/*
 * Fills the injectable fields of a MainApp instance from five providers. The constructor, or
 * create, captures one provider per dependency. injectMembers then calls get on each provider in a
 * fixed order and passes each value to a matching static setter, which writes it straight into the
 * instance's field. The static setters can also be called on their own to set a single field
 * without building an injector.
 */
package ru.brivavia;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.brivavia.domain.auth.LocalConfigDataSource;
import ru.brivavia.domain.auth.LocalDataSource;
import ru.brivavia.domain.logs.LogsDataSource;
import ru.brivavia.internal.dagger.qualifier.ClientQualifier;

public final class MainApp_MembersInjector implements MembersInjector<MainApp> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  /**
   * Supplies a LocalConfigDataSource, which is stored in MainApp's networkSettings field rather
   * than a field named after its type.
   */
  private final Provider<LocalConfigDataSource> networkSettingsProvider;

  private final Provider<LogsDataSource> logsDataSourceProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public MainApp_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<LocalConfigDataSource> networkSettingsProvider,
      Provider<LogsDataSource> logsDataSourceProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.networkSettingsProvider = networkSettingsProvider;
    this.logsDataSourceProvider = logsDataSourceProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Static factory that does the same as the constructor and returns the injector through the
   * MembersInjector interface; its arguments must be passed in the constructor's order.
   */
  public static MembersInjector<MainApp> create(
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<LocalConfigDataSource> networkSettingsProvider,
      Provider<LogsDataSource> logsDataSourceProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new MainApp_MembersInjector(workerFactoryProvider, localDataSourceProvider, networkSettingsProvider, logsDataSourceProvider, okHttpClientProvider);
  }

  @Override
  public void injectMembers(MainApp instance) {
    // Each get runs at injection time, so a provider that throws stops injection here: the fields
    // set before it keep their values and the ones after it stay unset.
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectLocalDataSource(instance, localDataSourceProvider.get());
    injectNetworkSettings(instance, networkSettingsProvider.get());
    injectLogsDataSource(instance, logsDataSourceProvider.get());
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  /**
   * Assigns the field directly, so MainApp's fields must stay reachable from this package;
   * whatever value is passed, null included, is stored as given.
   */
  public static void injectWorkerFactory(MainApp instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void injectLocalDataSource(MainApp instance, LocalDataSource localDataSource) {
    instance.localDataSource = localDataSource;
  }

  public static void injectNetworkSettings(MainApp instance,
      LocalConfigDataSource networkSettings) {
    instance.networkSettings = networkSettings;
  }

  public static void injectLogsDataSource(MainApp instance, LogsDataSource logsDataSource) {
    instance.logsDataSource = logsDataSource;
  }

  /**
   * The qualifier names which OkHttpClient binding feeds this field, so an unqualified client is
   * not the one meant.
   */
  @ClientQualifier
  public static void injectOkHttpClient(MainApp instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
