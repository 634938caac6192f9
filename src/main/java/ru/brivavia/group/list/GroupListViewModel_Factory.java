/*
 * Builds GroupListViewModel objects for dependency injection. The constructor stores seven
 * providers. Each get() call pulls one value from every provider and hands them, in
 * constructor-parameter order, to newInstance, which creates the view model. create is a static
 * entry point that only wraps the constructor. newInstance can be called directly when the
 * dependencies are already resolved. The only state is the final provider fields, so one factory
 * instance can serve any number of get() calls.
 */
package ru.brivavia.group.list;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.brivavia.domain.auth.LocalConfigDataSource;
import ru.brivavia.domain.group.ChangeJoinGroupState;
import ru.brivavia.domain.group.GroupsDataSource;
import ru.brivavia.domain.network.response.group.GetGroupsUseCase;

/**
 * Implementing Dagger's Factory lets this object be handed out wherever a Provider of
 * GroupListViewModel is expected.
 */
public final class GroupListViewModel_Factory implements Factory<GroupListViewModel> {
  /**
   * Providers are stored instead of resolved values so each dependency is looked up only when
   * get() runs. Whether repeated lookups return the same object depends on how each binding is
   * scoped, not on this class.
   */
  private final Provider<GroupsDataSource> groupsDataSourceProvider;

  private final Provider<GetGroupsUseCase> getGroupsUseCaseProvider;

  private final Provider<ChangeJoinGroupState> changeJoinGroupStateProvider;

  private final Provider<LocalConfigDataSource> localConfigDataSourceProvider;

  /**
   * Only the injected Scheduler is passed on to the view model; no choice of thread is made here.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Application> applicationProvider;

  public GroupListViewModel_Factory(Provider<GroupsDataSource> groupsDataSourceProvider,
      Provider<GetGroupsUseCase> getGroupsUseCaseProvider,
      Provider<ChangeJoinGroupState> changeJoinGroupStateProvider,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider) {
    this.groupsDataSourceProvider = groupsDataSourceProvider;
    this.getGroupsUseCaseProvider = getGroupsUseCaseProvider;
    this.changeJoinGroupStateProvider = changeJoinGroupStateProvider;
    this.localConfigDataSourceProvider = localConfigDataSourceProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GroupListViewModel get() {
    // Every call produces a new GroupListViewModel, because newInstance always uses new. The seven
    // lookups run left to right, matching the view model constructor's parameter order.
    return newInstance(groupsDataSourceProvider.get(), getGroupsUseCaseProvider.get(), changeJoinGroupStateProvider.get(), localConfigDataSourceProvider.get(), uiSchedulerProvider.get(), savedStateHandleProvider.get(), applicationProvider.get());
  }

  /**
   * Static creation path that is equivalent to calling the constructor; it adds no caching or
   * validation.
   */
  public static GroupListViewModel_Factory create(
      Provider<GroupsDataSource> groupsDataSourceProvider,
      Provider<GetGroupsUseCase> getGroupsUseCaseProvider,
      Provider<ChangeJoinGroupState> changeJoinGroupStateProvider,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider) {
    return new GroupListViewModel_Factory(groupsDataSourceProvider, getGroupsUseCaseProvider, changeJoinGroupStateProvider, localConfigDataSourceProvider, uiSchedulerProvider, savedStateHandleProvider, applicationProvider);
  }

  /**
   * Arguments go straight to the view model constructor without null checks, so any null
   * dependency arrives there unchanged.
   */
  public static GroupListViewModel newInstance(GroupsDataSource groupsDataSource,
      GetGroupsUseCase getGroupsUseCase, ChangeJoinGroupState changeJoinGroupState,
      LocalConfigDataSource localConfigDataSource, Scheduler uiScheduler,
      SavedStateHandle savedStateHandle, Application application) {
    return new GroupListViewModel(groupsDataSource, getGroupsUseCase, changeJoinGroupState, localConfigDataSource, uiScheduler, savedStateHandle, application);
  }
}
