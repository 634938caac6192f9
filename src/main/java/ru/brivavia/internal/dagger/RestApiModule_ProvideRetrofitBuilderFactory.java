/*
 * Supplies a Retrofit.Builder by passing an OkHttpClient, a Gson instance and a
 * LocalConfigDataSource to RestApiModule.provideRetrofitBuilder. The result is an input of the
 * service generator factory in this package, which also takes its own OkHttpClient. The providers
 * are resolved on every get() call, so the module runs again each time and nothing is cached here.
 */
package ru.brivavia.internal.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import ru.brivavia.domain.auth.LocalConfigDataSource;

public final class RestApiModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final RestApiModule module;

  /**
   * Supplies the HTTP client, the type that the OkHttpClient factory in this package produces.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Supplies the Gson instance passed to the module along with the client.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<LocalConfigDataSource> localConfigDataSourceProvider;

  public RestApiModule_ProvideRetrofitBuilderFactory(
      RestApiModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.localConfigDataSourceProvider = localConfigDataSourceProvider;
  }

  /**
   * The client, Gson and config source are resolved in that order before the module is called.
   */
  @Override
  public Retrofit.Builder get() {
    return provideRetrofitBuilder(
        module, okHttpClientProvider.get(), gsonProvider.get(), localConfigDataSourceProvider.get());
  }

  public static RestApiModule_ProvideRetrofitBuilderFactory create(
      RestApiModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider) {
    return new RestApiModule_ProvideRetrofitBuilderFactory(
        module, okHttpClientProvider, gsonProvider, localConfigDataSourceProvider);
  }

  public static Retrofit.Builder provideRetrofitBuilder(
      RestApiModule instance,
      OkHttpClient okHttpClient,
      Gson gson,
      LocalConfigDataSource localConfigDataSource) {
    // A null builder from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.provideRetrofitBuilder(okHttpClient, gson, localConfigDataSource));
  }
}
