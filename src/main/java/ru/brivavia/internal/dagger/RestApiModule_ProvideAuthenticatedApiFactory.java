/*
 * Produces an AuthenticateApi by asking a RestApiModule instance to build it from three resolved
 * dependencies: a LocalConfigDataSource, a RestApiServiceGenerator and a RequestTokenInterceptor.
 * The module object is fixed at construction. The three providers are read on each get(), and the
 * static provideAuthenticatedApi method applies the null check. The same shape repeats in the
 * sibling chat, currency, events and files factories.
 */
package ru.brivavia.internal.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brivavia.data.network.interceptors.RequestTokenInterceptor;
import ru.brivavia.data.network.rest.AuthenticateApi;
import ru.brivavia.domain.auth.LocalConfigDataSource;

public final class RestApiModule_ProvideAuthenticatedApiFactory implements Factory<AuthenticateApi> {
  /**
   * Fixed module instance whose provideAuthenticatedApi method does the actual construction.
   */
  private final RestApiModule module;

  private final Provider<LocalConfigDataSource> localConfigDataSourceProvider;

  private final Provider<RestApiServiceGenerator> serviceGeneratorProvider;

  /**
   * Named authentication interceptor but typed RequestTokenInterceptor; it is passed on as the
   * requestTokenInterceptor argument.
   */
  private final Provider<RequestTokenInterceptor> authenticationInterceptorProvider;

  public RestApiModule_ProvideAuthenticatedApiFactory(RestApiModule module,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<RestApiServiceGenerator> serviceGeneratorProvider,
      Provider<RequestTokenInterceptor> authenticationInterceptorProvider) {
    this.module = module;
    this.localConfigDataSourceProvider = localConfigDataSourceProvider;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
    this.authenticationInterceptorProvider = authenticationInterceptorProvider;
  }

  @Override
  public AuthenticateApi get() {
    // The three providers are read left to right and must match provideAuthenticatedApi's
    // parameter order, since that method forwards them positionally to the module.
    return provideAuthenticatedApi(module, localConfigDataSourceProvider.get(), serviceGeneratorProvider.get(), authenticationInterceptorProvider.get());
  }

  /**
   * Static counterpart of the constructor; all four arguments are stored as given.
   */
  public static RestApiModule_ProvideAuthenticatedApiFactory create(RestApiModule module,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<RestApiServiceGenerator> serviceGeneratorProvider,
      Provider<RequestTokenInterceptor> authenticationInterceptorProvider) {
    return new RestApiModule_ProvideAuthenticatedApiFactory(module, localConfigDataSourceProvider, serviceGeneratorProvider, authenticationInterceptorProvider);
  }

  public static AuthenticateApi provideAuthenticatedApi(RestApiModule instance,
      LocalConfigDataSource localConfigDataSource, RestApiServiceGenerator serviceGenerator,
      RequestTokenInterceptor requestTokenInterceptor) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException, so a
    // null AuthenticateApi never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticatedApi(localConfigDataSource, serviceGenerator, requestTokenInterceptor));
  }
}
