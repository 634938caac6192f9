/*
 * Produces a CurrencyApi. get() resolves a LocalConfigDataSource, a RestApiServiceGenerator and a
 * RequestTokenInterceptor, and the stored RestApiModule's provideCurrencyApi builds the client
 * from them. The static provideCurrencyApi checks that result for null before returning it.
 * Nothing is cached, so each get() repeats the three lookups and the module call.
 */
package ru.brivavia.internal.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brivavia.data.network.interceptors.RequestTokenInterceptor;
import ru.brivavia.data.network.rest.CurrencyApi;
import ru.brivavia.domain.auth.LocalConfigDataSource;

public final class RestApiModule_ProvideCurrencyApiFactory implements Factory<CurrencyApi> {
  /**
   * RestApiModule instance fixed at construction and shared by every get().
   */
  private final RestApiModule module;

  private final Provider<LocalConfigDataSource> localConfigDataSourceProvider;

  private final Provider<RestApiServiceGenerator> serviceGeneratorProvider;

  /**
   * Despite its name, this provider yields a RequestTokenInterceptor, which is forwarded as the
   * module's third argument.
   */
  private final Provider<RequestTokenInterceptor> authenticationInterceptorProvider;

  public RestApiModule_ProvideCurrencyApiFactory(RestApiModule module,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<RestApiServiceGenerator> serviceGeneratorProvider,
      Provider<RequestTokenInterceptor> authenticationInterceptorProvider) {
    this.module = module;
    this.localConfigDataSourceProvider = localConfigDataSourceProvider;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
    this.authenticationInterceptorProvider = authenticationInterceptorProvider;
  }

  @Override
  public CurrencyApi get() {
    // Lookups run in the same order as provideCurrencyApi's parameters, and the module's result is
    // returned directly.
    return provideCurrencyApi(module, localConfigDataSourceProvider.get(), serviceGeneratorProvider.get(), authenticationInterceptorProvider.get());
  }

  /**
   * Mirrors the constructor for static use; no checks are made on the arguments.
   */
  public static RestApiModule_ProvideCurrencyApiFactory create(RestApiModule module,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<RestApiServiceGenerator> serviceGeneratorProvider,
      Provider<RequestTokenInterceptor> authenticationInterceptorProvider) {
    return new RestApiModule_ProvideCurrencyApiFactory(module, localConfigDataSourceProvider, serviceGeneratorProvider, authenticationInterceptorProvider);
  }

  public static CurrencyApi provideCurrencyApi(RestApiModule instance,
      LocalConfigDataSource localConfigDataSource, RestApiServiceGenerator serviceGenerator,
      RequestTokenInterceptor requestTokenInterceptor) {
    // If the module yields null, checkNotNullFromProvides throws a NullPointerException instead of
    // injecting a null CurrencyApi.
    return Preconditions.checkNotNullFromProvides(instance.provideCurrencyApi(localConfigDataSource, serviceGenerator, requestTokenInterceptor));
  }
}
