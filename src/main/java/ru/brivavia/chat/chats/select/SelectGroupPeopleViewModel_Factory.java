/*
 * Supplies SelectGroupPeopleViewModel instances from seven stored providers. The constructor or
 * create captures the providers, get pulls one value from each, and newInstance forwards those
 * values to the view model's constructor. Nothing is cached, so each get produces a new view
 * model. Whether the dependencies inside that view model are shared depends only on what the
 * providers return.
 */
package ru.brivavia.chat.chats.select;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.brivavia.data.users.LoadUsersUseCase;
import ru.brivavia.domain.auth.LocalConfigDataSource;
import ru.brivavia.domain.users.UsersDataSource;
import ru.brivavia.utils.RxBus;
import ru.brivavia.utils.helpers.ColorGenerator;

/**
 * Because Factory extends Provider, an instance can stand in anywhere a Provider of this view
 * model is expected.
 */
public final class SelectGroupPeopleViewModel_Factory implements Factory<SelectGroupPeopleViewModel> {
  private final Provider<LocalConfigDataSource> localConfigDataSourceProvider;

  private final Provider<UsersDataSource> usersDataSourceProvider;

  private final Provider<LoadUsersUseCase> loadUsersUseCaseProvider;

  private final Provider<RxBus<Object>> globalBusProvider;

  private final Provider<ColorGenerator> colorGeneratorProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Application> applicationProvider;

  /**
   * The argument order here starts with the config source, not the bus, unlike the chat-list
   * factory, so callers must follow this signature and not the other one.
   */
  public SelectGroupPeopleViewModel_Factory(
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<UsersDataSource> usersDataSourceProvider,
      Provider<LoadUsersUseCase> loadUsersUseCaseProvider,
      Provider<RxBus<Object>> globalBusProvider,
      Provider<ColorGenerator> colorGeneratorProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider) {
    this.localConfigDataSourceProvider = localConfigDataSourceProvider;
    this.usersDataSourceProvider = usersDataSourceProvider;
    this.loadUsersUseCaseProvider = loadUsersUseCaseProvider;
    this.globalBusProvider = globalBusProvider;
    this.colorGeneratorProvider = colorGeneratorProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SelectGroupPeopleViewModel get() {
    // The providers are called left to right in the listed order, and each get call triggers
    // exactly one get on all seven. Every result, null included, reaches the constructor as it is.
    return newInstance(localConfigDataSourceProvider.get(), usersDataSourceProvider.get(), loadUsersUseCaseProvider.get(), globalBusProvider.get(), colorGeneratorProvider.get(), savedStateHandleProvider.get(), applicationProvider.get());
  }

  /**
   * Same as calling the constructor with the same seven providers in the same order.
   */
  public static SelectGroupPeopleViewModel_Factory create(
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<UsersDataSource> usersDataSourceProvider,
      Provider<LoadUsersUseCase> loadUsersUseCaseProvider,
      Provider<RxBus<Object>> globalBusProvider,
      Provider<ColorGenerator> colorGeneratorProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider) {
    return new SelectGroupPeopleViewModel_Factory(localConfigDataSourceProvider, usersDataSourceProvider, loadUsersUseCaseProvider, globalBusProvider, colorGeneratorProvider, savedStateHandleProvider, applicationProvider);
  }

  /**
   * Builds the view model straight from concrete values, skipping the providers. The order matches
   * the SelectGroupPeopleViewModel constructor, and all seven types differ.
   */
  public static SelectGroupPeopleViewModel newInstance(
      LocalConfigDataSource localConfigDataSource, UsersDataSource usersDataSource,
      LoadUsersUseCase loadUsersUseCase, RxBus<Object> globalBus, ColorGenerator colorGenerator,
      SavedStateHandle savedStateHandle, Application application) {
    return new SelectGroupPeopleViewModel(localConfigDataSource, usersDataSource, loadUsersUseCase, globalBus, colorGenerator, savedStateHandle, application);
  }
}
