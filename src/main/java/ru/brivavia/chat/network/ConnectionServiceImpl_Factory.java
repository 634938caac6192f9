/*
 * Builds ConnectionServiceImpl objects through Dagger's Factory interface. Three providers are
 * stored at construction and are not resolved until get() runs. get() then fetches the local
 * config source, the global RxBus and a Gson instance and hands them through newInstance to the
 * ConnectionServiceImpl constructor.
 */
package ru.brivavia.chat.network;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.brivavia.domain.auth.LocalConfigDataSource;
import ru.brivavia.utils.RxBus;

public final class ConnectionServiceImpl_Factory implements Factory<ConnectionServiceImpl> {
  private final Provider<LocalConfigDataSource> localConfigDataSourceProvider;

  private final Provider<RxBus<Object>> globalBusProvider;

  private final Provider<Gson> gsonProvider;

  public ConnectionServiceImpl_Factory(Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<RxBus<Object>> globalBusProvider, Provider<Gson> gsonProvider) {
    this.localConfigDataSourceProvider = localConfigDataSourceProvider;
    this.globalBusProvider = globalBusProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Each call resolves the three providers left to right and constructs a new
   * ConnectionServiceImpl. Nothing is null-checked, so a provider that yields null passes null
   * straight to the constructor.
   */
  @Override
  public ConnectionServiceImpl get() {
    return newInstance(localConfigDataSourceProvider.get(), globalBusProvider.get(), gsonProvider.get());
  }

  public static ConnectionServiceImpl_Factory create(
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<RxBus<Object>> globalBusProvider, Provider<Gson> gsonProvider) {
    return new ConnectionServiceImpl_Factory(localConfigDataSourceProvider, globalBusProvider, gsonProvider);
  }

  public static ConnectionServiceImpl newInstance(LocalConfigDataSource localConfigDataSource,
      RxBus<Object> globalBus, Gson gson) {
    return new ConnectionServiceImpl(localConfigDataSource, globalBus, gson);
  }
}
