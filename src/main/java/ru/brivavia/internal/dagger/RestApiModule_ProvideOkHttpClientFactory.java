/*
 * Supplies the OkHttpClient binding by passing an Android Context and a LocalConfigDataSource to
 * RestApiModule.provideOkHttpClient. OkHttpClient is also an input of the Retrofit builder and
 * service generator factories in this package, so whatever client the module returns can reach
 * both. Each get() call asks the module again, and any sharing of one client is left to the holder
 * of this factory.
 */
package ru.brivavia.internal.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.brivavia.domain.auth.LocalConfigDataSource;

public final class RestApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final RestApiModule module;

  private final Provider<Context> contextProvider;

  /**
   * Named settingsProvider, but it supplies the same LocalConfigDataSource type that the API
   * factories take.
   */
  private final Provider<LocalConfigDataSource> settingsProvider;

  public RestApiModule_ProvideOkHttpClientFactory(
      RestApiModule module,
      Provider<Context> contextProvider,
      Provider<LocalConfigDataSource> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Resolves the Context before the config source, then delegates to the static method.
   */
  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module, contextProvider.get(), settingsProvider.get());
  }

  public static RestApiModule_ProvideOkHttpClientFactory create(
      RestApiModule module,
      Provider<Context> contextProvider,
      Provider<LocalConfigDataSource> settingsProvider) {
    return new RestApiModule_ProvideOkHttpClientFactory(module, contextProvider, settingsProvider);
  }

  public static OkHttpClient provideOkHttpClient(
      RestApiModule instance, Context context, LocalConfigDataSource settings) {
    // A null client from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(context, settings));
  }
}
