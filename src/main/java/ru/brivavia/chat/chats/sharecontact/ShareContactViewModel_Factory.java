/*
 * Creates ShareContactViewModel instances from five providers that are fixed when the factory is
 * built. get reads one value from each provider, left to right, and passes the values through
 * newInstance to the view model's constructor. Each call therefore gives a new view model with
 * freshly requested dependencies.
 */
package ru.brivavia.chat.chats.sharecontact;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.brivavia.data.users.LoadUsersUseCase;
import ru.brivavia.data.users.SearchUsersUseCase;
import ru.brivavia.domain.auth.LocalConfigDataSource;

/**
 * Implements Dagger's Factory, and therefore Provider, for ShareContactViewModel.
 */
public final class ShareContactViewModel_Factory implements Factory<ShareContactViewModel> {
  private final Provider<LocalConfigDataSource> localDataSourceProvider;

  private final Provider<LoadUsersUseCase> loadUsersUseCaseProvider;

  private final Provider<SearchUsersUseCase> searchUsersUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Keeps the providers as given; nothing is checked or called here.
   */
  public ShareContactViewModel_Factory(Provider<LocalConfigDataSource> localDataSourceProvider,
      Provider<LoadUsersUseCase> loadUsersUseCaseProvider,
      Provider<SearchUsersUseCase> searchUsersUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.loadUsersUseCaseProvider = loadUsersUseCaseProvider;
    this.searchUsersUseCaseProvider = searchUsersUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ShareContactViewModel get() {
    // The providers are called in field order, and a null result is passed on, not rejected.
    return newInstance(localDataSourceProvider.get(), loadUsersUseCaseProvider.get(), searchUsersUseCaseProvider.get(), savedStateHandleProvider.get(), applicationProvider.get());
  }

  public static ShareContactViewModel_Factory create(
      Provider<LocalConfigDataSource> localDataSourceProvider,
      Provider<LoadUsersUseCase> loadUsersUseCaseProvider,
      Provider<SearchUsersUseCase> searchUsersUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider) {
    return new ShareContactViewModel_Factory(localDataSourceProvider, loadUsersUseCaseProvider, searchUsersUseCaseProvider, savedStateHandleProvider, applicationProvider);
  }

  /**
   * Direct path for callers that already hold the five values. The order must stay in step with
   * the ShareContactViewModel constructor. The two use cases have different types, so they cannot
   * be swapped without a compile error.
   */
  public static ShareContactViewModel newInstance(LocalConfigDataSource localDataSource,
      LoadUsersUseCase loadUsersUseCase, SearchUsersUseCase searchUsersUseCase,
      SavedStateHandle savedStateHandle, Application application) {
    return new ShareContactViewModel(localDataSource, loadUsersUseCase, searchUsersUseCase, savedStateHandle, application);
  }
}
