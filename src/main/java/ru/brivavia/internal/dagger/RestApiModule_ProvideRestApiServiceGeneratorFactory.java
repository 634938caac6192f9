/*
 * Supplies the RestApiServiceGenerator by passing a Retrofit.Builder and an OkHttpClient to
 * RestApiModule.provideRestApiServiceGenerator. Its inputs are the types produced by the Retrofit
 * builder and OkHttpClient factories in this package, and its output is an input of every API
 * factory here, so it sits between client setup and the API bindings. Each get() call resolves
 * both inputs again and reruns the module method.
 */
package ru.brivavia.internal.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RestApiModule_ProvideRestApiServiceGeneratorFactory implements Factory<RestApiServiceGenerator> {
  private final RestApiModule module;

  /**
   * Supplies the Retrofit.Builder, a type that the Retrofit builder factory in this package
   * returns.
   */
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RestApiModule_ProvideRestApiServiceGeneratorFactory(
      RestApiModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * The Retrofit builder is resolved before the HTTP client because arguments are evaluated left
   * to right.
   */
  @Override
  public RestApiServiceGenerator get() {
    return provideRestApiServiceGenerator(
        module, retrofitBuilderProvider.get(), okHttpClientProvider.get());
  }

  public static RestApiModule_ProvideRestApiServiceGeneratorFactory create(
      RestApiModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new RestApiModule_ProvideRestApiServiceGeneratorFactory(
        module, retrofitBuilderProvider, okHttpClientProvider);
  }

  public static RestApiServiceGenerator provideRestApiServiceGenerator(
      RestApiModule instance, Retrofit.Builder retrofitBuilder, OkHttpClient okHttpClient) {
    // A null generator from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.provideRestApiServiceGenerator(retrofitBuilder, okHttpClient));
  }
}
