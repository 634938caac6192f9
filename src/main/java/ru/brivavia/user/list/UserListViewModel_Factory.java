/*
 * Builds UserListViewModel instances for Dagger by holding five providers and, on each get,
 * resolving them in field order before calling newInstance. The create method and the constructor
 * are equivalent. newInstance builds the view model directly from values the caller already holds.
 */
package ru.brivavia.user.list;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.brivavia.domain.auth.LocalConfigDataSource;
import ru.brivavia.domain.users.UsersDataSource;
import ru.brivavia.main.contacts.GetFollowersUseCase;

/**
 * Each call to get makes a new UserListViewModel. Whether the five dependencies are shared between
 * those view models depends on the providers, not on this class.
 */
public final class UserListViewModel_Factory implements Factory<UserListViewModel> {
  private final Provider<UsersDataSource> usersDataSourceProvider;

  private final Provider<LocalConfigDataSource> localConfigDataSourceProvider;

  private final Provider<GetFollowersUseCase> getFollowersUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Only saves the providers, so nothing is resolved or checked until get runs.
   */
  public UserListViewModel_Factory(Provider<UsersDataSource> usersDataSourceProvider,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<GetFollowersUseCase> getFollowersUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider) {
    this.usersDataSourceProvider = usersDataSourceProvider;
    this.localConfigDataSourceProvider = localConfigDataSourceProvider;
    this.getFollowersUseCaseProvider = getFollowersUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UserListViewModel get() {
    // Arguments are resolved left to right. An exception from any provider ends the call before
    // the view model's constructor runs.
    return newInstance(usersDataSourceProvider.get(), localConfigDataSourceProvider.get(), getFollowersUseCaseProvider.get(), savedStateHandleProvider.get(), applicationProvider.get());
  }

  public static UserListViewModel_Factory create(
      Provider<UsersDataSource> usersDataSourceProvider,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<GetFollowersUseCase> getFollowersUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider) {
    return new UserListViewModel_Factory(usersDataSourceProvider, localConfigDataSourceProvider, getFollowersUseCaseProvider, savedStateHandleProvider, applicationProvider);
  }

  /**
   * The parameter order here must match UserListViewModel's constructor, since arguments are
   * passed to it positionally.
   */
  public static UserListViewModel newInstance(UsersDataSource usersDataSource,
      LocalConfigDataSource localConfigDataSource, GetFollowersUseCase getFollowersUseCase,
      SavedStateHandle savedStateHandle, Application application) {
    return new UserListViewModel(usersDataSource, localConfigDataSource, getFollowersUseCase, savedStateHandle, application);
  }
}
