/*
 * Produces a FilesApi by resolving a LocalConfigDataSource, a RestApiServiceGenerator and a
 * RequestTokenInterceptor and passing them to provideFilesApi on the RestApiModule instance given
 * at construction. The static provideFilesApi adds a null check on the module's result. Each get()
 * repeats the lookups, so sharing of the FilesApi depends on how its binding is scoped.
 */
package ru.brivavia.internal.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brivavia.data.network.interceptors.RequestTokenInterceptor;
import ru.brivavia.data.network.rest.FilesApi;
import ru.brivavia.domain.auth.LocalConfigDataSource;

public final class RestApiModule_ProvideFilesApiFactory implements Factory<FilesApi> {
  /**
   * Module instance fixed for the factory's lifetime; it builds every FilesApi returned here.
   */
  private final RestApiModule module;

  private final Provider<LocalConfigDataSource> localConfigDataSourceProvider;

  private final Provider<RestApiServiceGenerator> serviceGeneratorProvider;

  /**
   * Although named for authentication, this provider holds a RequestTokenInterceptor, which the
   * module receives as requestTokenInterceptor.
   */
  private final Provider<RequestTokenInterceptor> authenticationInterceptorProvider;

  public RestApiModule_ProvideFilesApiFactory(RestApiModule module,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<RestApiServiceGenerator> serviceGeneratorProvider,
      Provider<RequestTokenInterceptor> authenticationInterceptorProvider) {
    this.module = module;
    this.localConfigDataSourceProvider = localConfigDataSourceProvider;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
    this.authenticationInterceptorProvider = authenticationInterceptorProvider;
  }

  @Override
  public FilesApi get() {
    // Resolves the three dependencies in order and returns the module's FilesApi without caching
    // it.
    return provideFilesApi(module, localConfigDataSourceProvider.get(), serviceGeneratorProvider.get(), authenticationInterceptorProvider.get());
  }

  /**
   * Static path equivalent to the constructor; no arguments are validated.
   */
  public static RestApiModule_ProvideFilesApiFactory create(RestApiModule module,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<RestApiServiceGenerator> serviceGeneratorProvider,
      Provider<RequestTokenInterceptor> authenticationInterceptorProvider) {
    return new RestApiModule_ProvideFilesApiFactory(module, localConfigDataSourceProvider, serviceGeneratorProvider, authenticationInterceptorProvider);
  }

  public static FilesApi provideFilesApi(RestApiModule instance,
      LocalConfigDataSource localConfigDataSource, RestApiServiceGenerator serviceGenerator,
      RequestTokenInterceptor requestTokenInterceptor) {
    // A null FilesApi from the module is rejected by checkNotNullFromProvides with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFilesApi(localConfigDataSource, serviceGenerator, requestTokenInterceptor));
  }
}
