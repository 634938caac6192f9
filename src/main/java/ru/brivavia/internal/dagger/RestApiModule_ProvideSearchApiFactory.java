/*
 * Supplies SearchApi instances by handing a LocalConfigDataSource, a RestApiServiceGenerator and a
 * RequestTokenInterceptor to RestApiModule.provideSearchApi. Because only providers are stored,
 * each get() call resolves all three dependencies and runs the module method afresh, and any reuse
 * of instances depends on those providers. The static provideSearchApi covers the same path for
 * callers that already hold the values.
 */
package ru.brivavia.internal.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brivavia.data.network.interceptors.RequestTokenInterceptor;
import ru.brivavia.data.network.rest.SearchApi;
import ru.brivavia.domain.auth.LocalConfigDataSource;

public final class RestApiModule_ProvideSearchApiFactory implements Factory<SearchApi> {
  /**
   * The module that performs the construction; every get() call goes through it.
   */
  private final RestApiModule module;

  private final Provider<LocalConfigDataSource> localConfigDataSourceProvider;

  private final Provider<RestApiServiceGenerator> serviceGeneratorProvider;

  private final Provider<RequestTokenInterceptor> authenticationInterceptorProvider;

  public RestApiModule_ProvideSearchApiFactory(
      RestApiModule module,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<RestApiServiceGenerator> serviceGeneratorProvider,
      Provider<RequestTokenInterceptor> authenticationInterceptorProvider) {
    this.module = module;
    this.localConfigDataSourceProvider = localConfigDataSourceProvider;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
    this.authenticationInterceptorProvider = authenticationInterceptorProvider;
  }

  /**
   * The providers are resolved in argument order, and an exception from any of them stops the call
   * before the module runs.
   */
  @Override
  public SearchApi get() {
    return provideSearchApi(
        module,
        localConfigDataSourceProvider.get(),
        serviceGeneratorProvider.get(),
        authenticationInterceptorProvider.get());
  }

  /**
   * Static counterpart of the constructor; it stores the providers unchecked.
   */
  public static RestApiModule_ProvideSearchApiFactory create(
      RestApiModule module,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<RestApiServiceGenerator> serviceGeneratorProvider,
      Provider<RequestTokenInterceptor> authenticationInterceptorProvider) {
    return new RestApiModule_ProvideSearchApiFactory(
        module,
        localConfigDataSourceProvider,
        serviceGeneratorProvider,
        authenticationInterceptorProvider);
  }

  public static SearchApi provideSearchApi(
      RestApiModule instance,
      LocalConfigDataSource localConfigDataSource,
      RestApiServiceGenerator serviceGenerator,
      RequestTokenInterceptor authenticationInterceptor) {
    // Throws a NullPointerException if the module returns null, so a SearchApi request never
    // yields null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideSearchApi(localConfigDataSource, serviceGenerator, authenticationInterceptor));
  }
}
