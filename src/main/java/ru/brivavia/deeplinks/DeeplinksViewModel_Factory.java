/*
 * Supplies DeeplinksViewModel objects through Dagger's Factory interface. It holds eight
 * providers: a Context, the local config, files, alias network, deeplink and users data sources,
 * the online store URL use case, and the Application. They are resolved only when get() runs, each
 * once and left to right. The values go through the static newInstance to the view model
 * constructor, so every call yields a new view model; create is a static wrapper around the
 * constructor.
 */
package ru.brivavia.deeplinks;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.brivavia.domain.aliases.AliasNetworkDataSource;
import ru.brivavia.domain.auth.LocalConfigDataSource;
import ru.brivavia.domain.deeplinks.DeeplinkDataSource;
import ru.brivavia.domain.files.FilesDataSource;
import ru.brivavia.domain.network.response.auth.GetOnlineStoreUrlUseCase;
import ru.brivavia.domain.users.UsersDataSource;

public final class DeeplinksViewModel_Factory implements Factory<DeeplinksViewModel> {
  /**
   * Kept separate from applicationProvider even though Application is itself a Context, so each of
   * the two constructor slots is filled from its own provider.
   */
  private final Provider<Context> contextProvider;

  private final Provider<LocalConfigDataSource> localConfigDataSourceProvider;

  private final Provider<FilesDataSource> filesDataSourceProvider;

  private final Provider<AliasNetworkDataSource> aliasNetworkDataSourceProvider;

  private final Provider<DeeplinkDataSource> deeplinkDataSourceProvider;

  private final Provider<UsersDataSource> usersDataSourceProvider;

  private final Provider<GetOnlineStoreUrlUseCase> getOnlineStoreUrlUseCaseProvider;

  private final Provider<Application> applicationProvider;

  public DeeplinksViewModel_Factory(Provider<Context> contextProvider,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<FilesDataSource> filesDataSourceProvider,
      Provider<AliasNetworkDataSource> aliasNetworkDataSourceProvider,
      Provider<DeeplinkDataSource> deeplinkDataSourceProvider,
      Provider<UsersDataSource> usersDataSourceProvider,
      Provider<GetOnlineStoreUrlUseCase> getOnlineStoreUrlUseCaseProvider,
      Provider<Application> applicationProvider) {
    this.contextProvider = contextProvider;
    this.localConfigDataSourceProvider = localConfigDataSourceProvider;
    this.filesDataSourceProvider = filesDataSourceProvider;
    this.aliasNetworkDataSourceProvider = aliasNetworkDataSourceProvider;
    this.deeplinkDataSourceProvider = deeplinkDataSourceProvider;
    this.usersDataSourceProvider = usersDataSourceProvider;
    this.getOnlineStoreUrlUseCaseProvider = getOnlineStoreUrlUseCaseProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * The argument order matters here. Application is a subtype of Context, so passing
   * applicationProvider.get() first and contextProvider.get() last would still compile yet swap
   * the two values. Keep the order in step with the constructor.
   */
  @Override
  public DeeplinksViewModel get() {
    return newInstance(contextProvider.get(), localConfigDataSourceProvider.get(), filesDataSourceProvider.get(), aliasNetworkDataSourceProvider.get(), deeplinkDataSourceProvider.get(), usersDataSourceProvider.get(), getOnlineStoreUrlUseCaseProvider.get(), applicationProvider.get());
  }

  public static DeeplinksViewModel_Factory create(Provider<Context> contextProvider,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<FilesDataSource> filesDataSourceProvider,
      Provider<AliasNetworkDataSource> aliasNetworkDataSourceProvider,
      Provider<DeeplinkDataSource> deeplinkDataSourceProvider,
      Provider<UsersDataSource> usersDataSourceProvider,
      Provider<GetOnlineStoreUrlUseCase> getOnlineStoreUrlUseCaseProvider,
      Provider<Application> applicationProvider) {
    return new DeeplinksViewModel_Factory(contextProvider, localConfigDataSourceProvider, filesDataSourceProvider, aliasNetworkDataSourceProvider, deeplinkDataSourceProvider, usersDataSourceProvider, getOnlineStoreUrlUseCaseProvider, applicationProvider);
  }

  /**
   * Takes dependencies that are already resolved, so the view model can be built without
   * providers. The first and last parameters can both hold an Application, so the compiler will
   * not catch them being swapped.
   */
  public static DeeplinksViewModel newInstance(Context context,
      LocalConfigDataSource localConfigDataSource, FilesDataSource filesDataSource,
      AliasNetworkDataSource aliasNetworkDataSource, DeeplinkDataSource deeplinkDataSource,
      UsersDataSource usersDataSource, GetOnlineStoreUrlUseCase getOnlineStoreUrlUseCase,
      Application application) {
    return new DeeplinksViewModel(context, localConfigDataSource, filesDataSource, aliasNetworkDataSource, deeplinkDataSource, usersDataSource, getOnlineStoreUrlUseCase, application);
  }
}
