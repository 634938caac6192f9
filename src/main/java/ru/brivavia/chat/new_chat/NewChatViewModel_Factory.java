/*
 * Supplies NewChatViewModel objects through Dagger's Factory interface. Six providers are kept
 * from construction: the local config source, the users-loading use case, the users data source,
 * the global RxBus, a SavedStateHandle and the Application. None of them is resolved until get()
 * is called. get() pulls one value from each and forwards them, in the same order, through the
 * static newInstance to the view model constructor; create is a static alias for the constructor.
 */
package ru.brivavia.chat.new_chat;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.brivavia.data.users.LoadUsersUseCase;
import ru.brivavia.domain.auth.LocalConfigDataSource;
import ru.brivavia.domain.users.UsersDataSource;
import ru.brivavia.utils.RxBus;

public final class NewChatViewModel_Factory implements Factory<NewChatViewModel> {
  private final Provider<LocalConfigDataSource> localDataSourceProvider;

  private final Provider<LoadUsersUseCase> loadUsersUseCaseProvider;

  private final Provider<UsersDataSource> usersDataSourceProvider;

  private final Provider<RxBus<Object>> globalBusProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Application> applicationProvider;

  public NewChatViewModel_Factory(Provider<LocalConfigDataSource> localDataSourceProvider,
      Provider<LoadUsersUseCase> loadUsersUseCaseProvider,
      Provider<UsersDataSource> usersDataSourceProvider, Provider<RxBus<Object>> globalBusProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.loadUsersUseCaseProvider = loadUsersUseCaseProvider;
    this.usersDataSourceProvider = usersDataSourceProvider;
    this.globalBusProvider = globalBusProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Every call returns a fresh NewChatViewModel because newInstance uses new. Whether the
   * dependencies are shared between calls depends only on what each provider returns.
   */
  @Override
  public NewChatViewModel get() {
    return newInstance(localDataSourceProvider.get(), loadUsersUseCaseProvider.get(), usersDataSourceProvider.get(), globalBusProvider.get(), savedStateHandleProvider.get(), applicationProvider.get());
  }

  public static NewChatViewModel_Factory create(
      Provider<LocalConfigDataSource> localDataSourceProvider,
      Provider<LoadUsersUseCase> loadUsersUseCaseProvider,
      Provider<UsersDataSource> usersDataSourceProvider, Provider<RxBus<Object>> globalBusProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider) {
    return new NewChatViewModel_Factory(localDataSourceProvider, loadUsersUseCaseProvider, usersDataSourceProvider, globalBusProvider, savedStateHandleProvider, applicationProvider);
  }

  /**
   * The argument order here must mirror both get() and the view model constructor. Callers that
   * already hold the six dependencies can call this directly and skip the providers.
   */
  public static NewChatViewModel newInstance(LocalConfigDataSource localDataSource,
      LoadUsersUseCase loadUsersUseCase, UsersDataSource usersDataSource,
      RxBus<Object> globalBus, SavedStateHandle savedStateHandle, Application application) {
    return new NewChatViewModel(localDataSource, loadUsersUseCase, usersDataSource, globalBus, savedStateHandle, application);
  }
}
