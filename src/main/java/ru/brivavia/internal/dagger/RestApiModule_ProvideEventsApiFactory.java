/*
 * Produces an EventsApi. A LocalConfigDataSource, a RestApiServiceGenerator and a
 * RequestTokenInterceptor are resolved on each get() and passed to provideEventsApi on the
 * RestApiModule held by this factory. The static provideEventsApi delegates to the module and
 * fails on a null result. No EventsApi is kept between calls.
 */
package ru.brivavia.internal.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brivavia.data.network.interceptors.RequestTokenInterceptor;
import ru.brivavia.data.network.rest.EventsApi;
import ru.brivavia.domain.auth.LocalConfigDataSource;

public final class RestApiModule_ProvideEventsApiFactory implements Factory<EventsApi> {
  /**
   * Set once in the constructor; the module's provideEventsApi performs the construction.
   */
  private final RestApiModule module;

  private final Provider<LocalConfigDataSource> localConfigDataSourceProvider;

  private final Provider<RestApiServiceGenerator> serviceGeneratorProvider;

  /**
   * Typed RequestTokenInterceptor; the module receives it as its third parameter.
   */
  private final Provider<RequestTokenInterceptor> authenticationInterceptorProvider;

  public RestApiModule_ProvideEventsApiFactory(RestApiModule module,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<RestApiServiceGenerator> serviceGeneratorProvider,
      Provider<RequestTokenInterceptor> authenticationInterceptorProvider) {
    this.module = module;
    this.localConfigDataSourceProvider = localConfigDataSourceProvider;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
    this.authenticationInterceptorProvider = authenticationInterceptorProvider;
  }

  @Override
  public EventsApi get() {
    // Performs the three provider lookups in parameter order, then delegates to the static helper,
    // which returns the module's result.
    return provideEventsApi(module, localConfigDataSourceProvider.get(), serviceGeneratorProvider.get(), authenticationInterceptorProvider.get());
  }

  /**
   * Static wrapper around the constructor; it stores the module and providers exactly as given.
   */
  public static RestApiModule_ProvideEventsApiFactory create(RestApiModule module,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<RestApiServiceGenerator> serviceGeneratorProvider,
      Provider<RequestTokenInterceptor> authenticationInterceptorProvider) {
    return new RestApiModule_ProvideEventsApiFactory(module, localConfigDataSourceProvider, serviceGeneratorProvider, authenticationInterceptorProvider);
  }

  public static EventsApi provideEventsApi(RestApiModule instance,
      LocalConfigDataSource localConfigDataSource, RestApiServiceGenerator serviceGenerator,
      RequestTokenInterceptor requestTokenInterceptor) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so an
    // EventsApi is never injected as null.
    return Preconditions.checkNotNullFromProvides(instance.provideEventsApi(localConfigDataSource, serviceGenerator, requestTokenInterceptor));
  }
}
