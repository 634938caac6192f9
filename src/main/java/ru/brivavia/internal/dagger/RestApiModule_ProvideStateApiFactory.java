/*
 * Supplies the BaseApi binding through RestApiModule.provideStateApi, so whatever that method
 * returns is what any request for BaseApi receives. The module gets a config source, a
 * RestApiServiceGenerator and a RequestTokenInterceptor, all of which are pulled from their
 * providers on each get() call. Nothing is cached, so every call runs the module method again.
 */
package ru.brivavia.internal.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brivavia.data.network.interceptors.RequestTokenInterceptor;
import ru.brivavia.data.network.rest.BaseApi;
import ru.brivavia.domain.auth.LocalConfigDataSource;

public final class RestApiModule_ProvideStateApiFactory implements Factory<BaseApi> {
  /**
   * The module whose provideStateApi builds the BaseApi.
   */
  private final RestApiModule module;

  private final Provider<LocalConfigDataSource> localConfigDataSourceProvider;

  private final Provider<RestApiServiceGenerator> serviceGeneratorProvider;

  private final Provider<RequestTokenInterceptor> authenticationInterceptorProvider;

  /**
   * Holds providers so that each dependency is resolved only when get() runs.
   */
  public RestApiModule_ProvideStateApiFactory(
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
   * Calls provideStateApi even though the bound type is BaseApi; the method name and the type
   * differ here.
   */
  @Override
  public BaseApi get() {
    return provideStateApi(
        module,
        localConfigDataSourceProvider.get(),
        serviceGeneratorProvider.get(),
        authenticationInterceptorProvider.get());
  }

  public static RestApiModule_ProvideStateApiFactory create(
      RestApiModule module,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<RestApiServiceGenerator> serviceGeneratorProvider,
      Provider<RequestTokenInterceptor> authenticationInterceptorProvider) {
    return new RestApiModule_ProvideStateApiFactory(
        module,
        localConfigDataSourceProvider,
        serviceGeneratorProvider,
        authenticationInterceptorProvider);
  }

  public static BaseApi provideStateApi(
      RestApiModule instance,
      LocalConfigDataSource localConfigDataSource,
      RestApiServiceGenerator serviceGenerator,
      RequestTokenInterceptor authenticationInterceptor) {
    // A null from the module fails here with a NullPointerException rather than being injected as
    // a BaseApi.
    return Preconditions.checkNotNullFromProvides(
        instance.provideStateApi(localConfigDataSource, serviceGenerator, authenticationInterceptor));
  }
}
