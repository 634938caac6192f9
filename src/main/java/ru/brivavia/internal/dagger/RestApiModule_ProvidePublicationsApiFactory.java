/*
 * Supplies PublicationsApi instances by delegating to RestApiModule.providePublicationsApi with a
 * config source, a RestApiServiceGenerator and a RequestTokenInterceptor. The factory holds only
 * providers, so each get() call resolves every dependency at that moment and gets a new result
 * from the module. The static providePublicationsApi does the same work for callers that already
 * have the values.
 */
package ru.brivavia.internal.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brivavia.data.network.interceptors.RequestTokenInterceptor;
import ru.brivavia.data.network.rest.PublicationsApi;
import ru.brivavia.domain.auth.LocalConfigDataSource;

public final class RestApiModule_ProvidePublicationsApiFactory implements Factory<PublicationsApi> {
  /**
   * The module whose providePublicationsApi builds the API; it is shared by all calls on this
   * factory.
   */
  private final RestApiModule module;

  private final Provider<LocalConfigDataSource> localConfigDataSourceProvider;

  private final Provider<RestApiServiceGenerator> serviceGeneratorProvider;

  private final Provider<RequestTokenInterceptor> authenticationInterceptorProvider;

  /**
   * Keeps providers rather than values, which defers resolving each dependency until get() is
   * called.
   */
  public RestApiModule_ProvidePublicationsApiFactory(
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
   * No result is stored, so two get() calls run the module method twice.
   */
  @Override
  public PublicationsApi get() {
    return providePublicationsApi(
        module,
        localConfigDataSourceProvider.get(),
        serviceGeneratorProvider.get(),
        authenticationInterceptorProvider.get());
  }

  /**
   * Static counterpart of the constructor that adds no checks of its own.
   */
  public static RestApiModule_ProvidePublicationsApiFactory create(
      RestApiModule module,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<RestApiServiceGenerator> serviceGeneratorProvider,
      Provider<RequestTokenInterceptor> authenticationInterceptorProvider) {
    return new RestApiModule_ProvidePublicationsApiFactory(
        module,
        localConfigDataSourceProvider,
        serviceGeneratorProvider,
        authenticationInterceptorProvider);
  }

  public static PublicationsApi providePublicationsApi(
      RestApiModule instance,
      LocalConfigDataSource localConfigDataSource,
      RestApiServiceGenerator serviceGenerator,
      RequestTokenInterceptor authenticationInterceptor) {
    // Turns a null from the module into a NullPointerException so no injection site receives null.
    return Preconditions.checkNotNullFromProvides(
        instance.providePublicationsApi(localConfigDataSource, serviceGenerator, authenticationInterceptor));
  }
}
