/*
 * Supplies NotificationsApi instances through RestApiModule.provideNotificationsApi, feeding it a
 * config source, a RestApiServiceGenerator and a RequestTokenInterceptor. The providers are stored
 * rather than their values, so each get() call resolves all three dependencies anew and asks the
 * module for a new result. The static provideNotificationsApi takes ready values instead of
 * providers and applies the same null check.
 */
package ru.brivavia.internal.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brivavia.data.network.interceptors.RequestTokenInterceptor;
import ru.brivavia.data.network.rest.NotificationsApi;
import ru.brivavia.domain.auth.LocalConfigDataSource;

public final class RestApiModule_ProvideNotificationsApiFactory implements Factory<NotificationsApi> {
  /**
   * The module instance whose provideNotificationsApi does the construction.
   */
  private final RestApiModule module;

  private final Provider<LocalConfigDataSource> localConfigDataSourceProvider;

  private final Provider<RestApiServiceGenerator> serviceGeneratorProvider;

  private final Provider<RequestTokenInterceptor> authenticationInterceptorProvider;

  /**
   * Stores providers only; nothing is resolved until get() runs, so building this factory has no
   * side effects on the dependencies.
   */
  public RestApiModule_ProvideNotificationsApiFactory(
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
   * The three providers run in argument order on every call, so a provider that builds a new
   * object per call yields a new object for each NotificationsApi.
   */
  @Override
  public NotificationsApi get() {
    return provideNotificationsApi(
        module,
        localConfigDataSourceProvider.get(),
        serviceGeneratorProvider.get(),
        authenticationInterceptorProvider.get());
  }

  public static RestApiModule_ProvideNotificationsApiFactory create(
      RestApiModule module,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<RestApiServiceGenerator> serviceGeneratorProvider,
      Provider<RequestTokenInterceptor> authenticationInterceptorProvider) {
    return new RestApiModule_ProvideNotificationsApiFactory(
        module,
        localConfigDataSourceProvider,
        serviceGeneratorProvider,
        authenticationInterceptorProvider);
  }

  public static NotificationsApi provideNotificationsApi(
      RestApiModule instance,
      LocalConfigDataSource localConfigDataSource,
      RestApiServiceGenerator serviceGenerator,
      RequestTokenInterceptor authenticationInterceptor) {
    // Throws a NullPointerException if the module returns null, instead of letting null reach the
    // code that asked for NotificationsApi.
    return Preconditions.checkNotNullFromProvides(
        instance.provideNotificationsApi(localConfigDataSource, serviceGenerator, authenticationInterceptor));
  }
}
