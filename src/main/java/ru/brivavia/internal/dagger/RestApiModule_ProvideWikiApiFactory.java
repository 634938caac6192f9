/*
 * Supplies WikiApi instances through RestApiModule.provideWikiApi, which is given a
 * LocalConfigDataSource, a RestApiServiceGenerator and a RequestTokenInterceptor. The providers
 * are stored, not their values, so every get() call resolves the dependencies at that moment and
 * reruns the module method. The static provideWikiApi does the same for callers that already hold
 * the values.
 */
package ru.brivavia.internal.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brivavia.data.network.interceptors.RequestTokenInterceptor;
import ru.brivavia.data.network.rest.WikiApi;
import ru.brivavia.domain.auth.LocalConfigDataSource;

public final class RestApiModule_ProvideWikiApiFactory implements Factory<WikiApi> {
  /**
   * The module whose provideWikiApi does the construction.
   */
  private final RestApiModule module;

  private final Provider<LocalConfigDataSource> localConfigDataSourceProvider;

  private final Provider<RestApiServiceGenerator> serviceGeneratorProvider;

  private final Provider<RequestTokenInterceptor> authenticationInterceptorProvider;

  public RestApiModule_ProvideWikiApiFactory(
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
   * Resolves the config source, generator and interceptor in that order; an exception from any of
   * them ends the call before the module runs.
   */
  @Override
  public WikiApi get() {
    return provideWikiApi(
        module,
        localConfigDataSourceProvider.get(),
        serviceGeneratorProvider.get(),
        authenticationInterceptorProvider.get());
  }

  /**
   * Static counterpart of the constructor; it adds no checks.
   */
  public static RestApiModule_ProvideWikiApiFactory create(
      RestApiModule module,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<RestApiServiceGenerator> serviceGeneratorProvider,
      Provider<RequestTokenInterceptor> authenticationInterceptorProvider) {
    return new RestApiModule_ProvideWikiApiFactory(
        module,
        localConfigDataSourceProvider,
        serviceGeneratorProvider,
        authenticationInterceptorProvider);
  }

  public static WikiApi provideWikiApi(
      RestApiModule instance,
      LocalConfigDataSource localConfigDataSource,
      RestApiServiceGenerator serviceGenerator,
      RequestTokenInterceptor authenticationInterceptor) {
    // Throws a NullPointerException if the module returns null, so a WikiApi request never yields
    // null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideWikiApi(localConfigDataSource, serviceGenerator, authenticationInterceptor));
  }
}
