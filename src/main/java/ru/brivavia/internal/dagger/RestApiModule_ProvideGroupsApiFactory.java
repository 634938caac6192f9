/*
 * Supplies GroupsApi instances by handing a LocalConfigDataSource, a RestApiServiceGenerator and a
 * RequestTokenInterceptor to RestApiModule.provideGroupsApi. Each get() call pulls a fresh value
 * from every provider and runs the module method again, so this class caches nothing and any reuse
 * depends on the providers it was given. The static provideGroupsApi lets a caller that already
 * holds the three dependencies skip the providers.
 */
package ru.brivavia.internal.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brivavia.data.network.interceptors.RequestTokenInterceptor;
import ru.brivavia.data.network.rest.GroupsApi;
import ru.brivavia.domain.auth.LocalConfigDataSource;

public final class RestApiModule_ProvideGroupsApiFactory implements Factory<GroupsApi> {
  /**
   * The module that builds the GroupsApi; the same object serves every get() call.
   */
  private final RestApiModule module;

  private final Provider<LocalConfigDataSource> localConfigDataSourceProvider;

  private final Provider<RestApiServiceGenerator> serviceGeneratorProvider;

  private final Provider<RequestTokenInterceptor> authenticationInterceptorProvider;

  public RestApiModule_ProvideGroupsApiFactory(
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
   * Java evaluates the arguments left to right, so the providers are resolved in that order before
   * the module runs; if one of them throws, the module method is never reached.
   */
  @Override
  public GroupsApi get() {
    return provideGroupsApi(
        module,
        localConfigDataSourceProvider.get(),
        serviceGeneratorProvider.get(),
        authenticationInterceptorProvider.get());
  }

  public static RestApiModule_ProvideGroupsApiFactory create(
      RestApiModule module,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<RestApiServiceGenerator> serviceGeneratorProvider,
      Provider<RequestTokenInterceptor> authenticationInterceptorProvider) {
    return new RestApiModule_ProvideGroupsApiFactory(
        module,
        localConfigDataSourceProvider,
        serviceGeneratorProvider,
        authenticationInterceptorProvider);
  }

  public static GroupsApi provideGroupsApi(
      RestApiModule instance,
      LocalConfigDataSource localConfigDataSource,
      RestApiServiceGenerator serviceGenerator,
      RequestTokenInterceptor authenticationInterceptor) {
    // A null from the module fails here with a NullPointerException rather than reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(
        instance.provideGroupsApi(localConfigDataSource, serviceGenerator, authenticationInterceptor));
  }
}
