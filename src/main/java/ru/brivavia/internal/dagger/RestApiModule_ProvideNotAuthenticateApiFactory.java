/*
 * Supplies NotAuthenticateApi instances by passing a LocalConfigDataSource and a
 * RestApiServiceGenerator to RestApiModule.provideNotAuthenticateApi, with no
 * RequestTokenInterceptor among its inputs. Every get() call fetches both dependencies again and
 * reruns the module method, so no instance is kept here.
 */
package ru.brivavia.internal.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brivavia.data.network.rest.NotAuthenticateApi;
import ru.brivavia.domain.auth.LocalConfigDataSource;

public final class RestApiModule_ProvideNotAuthenticateApiFactory implements Factory<NotAuthenticateApi> {
  private final RestApiModule module;

  private final Provider<LocalConfigDataSource> localConfigDataSourceProvider;

  private final Provider<RestApiServiceGenerator> serviceGeneratorProvider;

  public RestApiModule_ProvideNotAuthenticateApiFactory(
      RestApiModule module,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<RestApiServiceGenerator> serviceGeneratorProvider) {
    this.module = module;
    this.localConfigDataSourceProvider = localConfigDataSourceProvider;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
  }

  /**
   * The config source is fetched before the service generator because arguments are evaluated left
   * to right.
   */
  @Override
  public NotAuthenticateApi get() {
    return provideNotAuthenticateApi(
        module, localConfigDataSourceProvider.get(), serviceGeneratorProvider.get());
  }

  /**
   * Static counterpart of the constructor; it stores the providers as given and checks none of
   * them.
   */
  public static RestApiModule_ProvideNotAuthenticateApiFactory create(
      RestApiModule module,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<RestApiServiceGenerator> serviceGeneratorProvider) {
    return new RestApiModule_ProvideNotAuthenticateApiFactory(
        module, localConfigDataSourceProvider, serviceGeneratorProvider);
  }

  public static NotAuthenticateApi provideNotAuthenticateApi(
      RestApiModule instance,
      LocalConfigDataSource localConfigDataSource,
      RestApiServiceGenerator serviceGenerator) {
    // Rejects a null result from the module with a NullPointerException, so no caller is ever
    // handed null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideNotAuthenticateApi(localConfigDataSource, serviceGenerator));
  }
}
