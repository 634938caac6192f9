/*
 * Builds a new BirthdayViewModel on each get call from three providers: a UsersDataSource, a
 * Scheduler passed on as the UI scheduler, and the Application. The constructor and create only
 * store the providers. newInstance does the construction and can also take ready objects directly.
 */
package ru.brivavia.main.more;

import android.app.Application;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.brivavia.domain.users.UsersDataSource;

@SuppressWarnings("unchecked")
public final class BirthdayViewModel_Factory implements Factory<BirthdayViewModel> {
  private final Provider<UsersDataSource> usersDataSourceProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Application> applicationProvider;

  public BirthdayViewModel_Factory(Provider<UsersDataSource> usersDataSourceProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Application> applicationProvider) {
    this.usersDataSourceProvider = usersDataSourceProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BirthdayViewModel get() {
    // Providers are asked left to right, starting with the users data source. If one throws, the
    // rest are skipped and no view model is built.
    return newInstance(usersDataSourceProvider.get(), uiSchedulerProvider.get(), applicationProvider.get());
  }

  public static BirthdayViewModel_Factory create(Provider<UsersDataSource> usersDataSourceProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Application> applicationProvider) {
    return new BirthdayViewModel_Factory(usersDataSourceProvider, uiSchedulerProvider, applicationProvider);
  }

  public static BirthdayViewModel newInstance(UsersDataSource usersDataSource,
      Scheduler uiScheduler, Application application) {
    return new BirthdayViewModel(usersDataSource, uiScheduler, application);
  }
}
