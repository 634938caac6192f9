/*
 * Produces an AuthApiService by passing a Retrofit.Builder from its provider to
 * provideAuthAPIService on a RestApiModule instance. That instance is given at construction and
 * reused for every get().
 */
package ru.brivavia.internal.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.brivavia.data.network.rest.AuthApiService;

public final class RestApiModule_ProvideAuthAPIServiceFactory implements Factory<AuthApiService> {
  /**
   * Unlike ApplicationModule factories, this one holds a specific module object, so it must be
   * constructed with a non-static RestApiModule.
   */
  private final RestApiModule module;

  private final Provider<Retrofit.Builder> retrofitProvider;

  public RestApiModule_ProvideAuthAPIServiceFactory(RestApiModule module,
      Provider<Retrofit.Builder> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApiService get() {
    // A Retrofit.Builder is fetched on each call and handed to the stored module.
    return provideAuthAPIService(module, retrofitProvider.get());
  }

  public static RestApiModule_ProvideAuthAPIServiceFactory create(RestApiModule module,
      Provider<Retrofit.Builder> retrofitProvider) {
    return new RestApiModule_ProvideAuthAPIServiceFactory(module, retrofitProvider);
  }

  public static AuthApiService provideAuthAPIService(RestApiModule instance,
      Retrofit.Builder retrofit) {
    // Turns a null return from the module into a NullPointerException through
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthAPIService(retrofit));
  }
}
