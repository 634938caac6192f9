/*
 * Builds UserProfileViewModel instances for Dagger from ten providers held in final fields. On
 * each get, the providers are resolved in field order, left to right, and the values go to
 * newInstance, which calls the view model's constructor. create returns a factory exactly as the
 * constructor would. newInstance serves callers that already hold the ten dependencies. The
 * factory keeps no other state between calls.
 */
package ru.brivavia.user.profile;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.brivavia.domain.auth.LocalConfigDataSource;
import ru.brivavia.domain.currency.CurrencyDataSource;
import ru.brivavia.domain.messenger.MessengerDataSource;
import ru.brivavia.domain.publications.FollowUser;
import ru.brivavia.domain.publications.PublicationsDataSource;
import ru.brivavia.domain.users.StateDataSource;
import ru.brivavia.domain.users.UsersDataSource;
import ru.brivavia.main.contacts.GetFollowersUseCase;

/**
 * Every get call makes a new UserProfileViewModel. Sharing of the dependencies between view models
 * is left to the injected providers.
 */
public final class UserProfileViewModel_Factory implements Factory<UserProfileViewModel> {
  private final Provider<FollowUser> followUserProvider;

  private final Provider<LocalConfigDataSource> localConfigDataSourceProvider;

  private final Provider<UsersDataSource> usersDataSourceProvider;

  private final Provider<GetFollowersUseCase> getFollowersUseCaseProvider;

  private final Provider<StateDataSource> stateDataSourceProvider;

  private final Provider<CurrencyDataSource> currencyDataSourceProvider;

  private final Provider<PublicationsDataSource> publicationsDataSourceProvider;

  /**
   * This provider's type is MessengerDataSource, and its value goes into the view model's eighth
   * constructor parameter.
   */
  private final Provider<MessengerDataSource> messengerRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Stores the providers in the same order as the view model's constructor parameters, without
   * resolving any of them.
   */
  public UserProfileViewModel_Factory(Provider<FollowUser> followUserProvider,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<UsersDataSource> usersDataSourceProvider,
      Provider<GetFollowersUseCase> getFollowersUseCaseProvider,
      Provider<StateDataSource> stateDataSourceProvider,
      Provider<CurrencyDataSource> currencyDataSourceProvider,
      Provider<PublicationsDataSource> publicationsDataSourceProvider,
      Provider<MessengerDataSource> messengerRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider) {
    this.followUserProvider = followUserProvider;
    this.localConfigDataSourceProvider = localConfigDataSourceProvider;
    this.usersDataSourceProvider = usersDataSourceProvider;
    this.getFollowersUseCaseProvider = getFollowersUseCaseProvider;
    this.stateDataSourceProvider = stateDataSourceProvider;
    this.currencyDataSourceProvider = currencyDataSourceProvider;
    this.publicationsDataSourceProvider = publicationsDataSourceProvider;
    this.messengerRepositoryProvider = messengerRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UserProfileViewModel get() {
    // Calls every provider's get once per view model, in the order written. A throwing provider
    // stops the later ones from being called, and no view model is built.
    return newInstance(followUserProvider.get(), localConfigDataSourceProvider.get(), usersDataSourceProvider.get(), getFollowersUseCaseProvider.get(), stateDataSourceProvider.get(), currencyDataSourceProvider.get(), publicationsDataSourceProvider.get(), messengerRepositoryProvider.get(), savedStateHandleProvider.get(), applicationProvider.get());
  }

  /**
   * Takes the same ten providers in the same order as the constructor and only forwards them to
   * it.
   */
  public static UserProfileViewModel_Factory create(Provider<FollowUser> followUserProvider,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<UsersDataSource> usersDataSourceProvider,
      Provider<GetFollowersUseCase> getFollowersUseCaseProvider,
      Provider<StateDataSource> stateDataSourceProvider,
      Provider<CurrencyDataSource> currencyDataSourceProvider,
      Provider<PublicationsDataSource> publicationsDataSourceProvider,
      Provider<MessengerDataSource> messengerRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider) {
    return new UserProfileViewModel_Factory(followUserProvider, localConfigDataSourceProvider, usersDataSourceProvider, getFollowersUseCaseProvider, stateDataSourceProvider, currencyDataSourceProvider, publicationsDataSourceProvider, messengerRepositoryProvider, savedStateHandleProvider, applicationProvider);
  }

  /**
   * The arguments are passed positionally into the view model's constructor, so this parameter
   * list and that constructor must stay in the same order. Each parameter type appears once, so a
   * reordering there fails to compile here.
   */
  public static UserProfileViewModel newInstance(FollowUser followUser,
      LocalConfigDataSource localConfigDataSource, UsersDataSource usersDataSource,
      GetFollowersUseCase getFollowersUseCase, StateDataSource stateDataSource,
      CurrencyDataSource currencyDataSource, PublicationsDataSource publicationsDataSource,
      MessengerDataSource messengerRepository, SavedStateHandle savedStateHandle,
      Application application) {
    return new UserProfileViewModel(followUser, localConfigDataSource, usersDataSource, getFollowersUseCase, stateDataSource, currencyDataSource, publicationsDataSource, messengerRepository, savedStateHandle, application);
  }
}
