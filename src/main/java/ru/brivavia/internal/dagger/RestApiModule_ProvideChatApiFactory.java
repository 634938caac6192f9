/*
 * Produces a ChatApi by resolving a LocalConfigDataSource, a RestApiServiceGenerator and a
 * RequestTokenInterceptor, then passing them to provideChatApi on the RestApiModule instance given
 * at construction. create wraps the constructor. The static provideChatApi both delegates to the
 * module and rejects a null result. Each get() repeats the provider lookups and the module call,
 * so no ChatApi is cached here.
 */
package ru.brivavia.internal.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brivavia.data.network.interceptors.RequestTokenInterceptor;
import ru.brivavia.data.network.rest.ChatApi;
import ru.brivavia.domain.auth.LocalConfigDataSource;

public final class RestApiModule_ProvideChatApiFactory implements Factory<ChatApi> {
  /**
   * The module object is supplied once and used for every ChatApi built by this factory.
   */
  private final RestApiModule module;

  private final Provider<LocalConfigDataSource> localConfigDataSourceProvider;

  private final Provider<RestApiServiceGenerator> serviceGeneratorProvider;

  /**
   * Holds a RequestTokenInterceptor despite the authentication-oriented name; the value goes to
   * the module as its third argument.
   */
  private final Provider<RequestTokenInterceptor> authenticationInterceptorProvider;

  public RestApiModule_ProvideChatApiFactory(RestApiModule module,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<RestApiServiceGenerator> serviceGeneratorProvider,
      Provider<RequestTokenInterceptor> authenticationInterceptorProvider) {
    this.module = module;
    this.localConfigDataSourceProvider = localConfigDataSourceProvider;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
    this.authenticationInterceptorProvider = authenticationInterceptorProvider;
  }

  @Override
  public ChatApi get() {
    // Resolves all three dependencies fresh on each call and returns whatever the module builds
    // from them.
    return provideChatApi(module, localConfigDataSourceProvider.get(), serviceGeneratorProvider.get(), authenticationInterceptorProvider.get());
  }

  public static RestApiModule_ProvideChatApiFactory create(RestApiModule module,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<RestApiServiceGenerator> serviceGeneratorProvider,
      Provider<RequestTokenInterceptor> authenticationInterceptorProvider) {
    // Static alias for the constructor, with no validation of the providers or the module.
    return new RestApiModule_ProvideChatApiFactory(module, localConfigDataSourceProvider, serviceGeneratorProvider, authenticationInterceptorProvider);
  }

  public static ChatApi provideChatApi(RestApiModule instance,
      LocalConfigDataSource localConfigDataSource, RestApiServiceGenerator serviceGenerator,
      RequestTokenInterceptor requestTokenInterceptor) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException, so a
    // missing ChatApi fails here instead of at first use.
    return Preconditions.checkNotNullFromProvides(instance.provideChatApi(localConfigDataSource, serviceGenerator, requestTokenInterceptor));
  }
}
