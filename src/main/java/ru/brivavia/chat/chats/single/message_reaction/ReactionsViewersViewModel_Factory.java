/*
 * Produces ReactionsViewersViewModel instances from five providers: a message data source, a
 * Scheduler, a SavedStateHandle, a Gson instance and the Application. get pulls one value from
 * each, in that order, and hands them to newInstance, which calls the view model's constructor.
 * Every get therefore returns a new view model.
 */
package ru.brivavia.chat.chats.single.message_reaction;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.google.gson.Gson;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.brivavia.domain.messenger.MessageDataSource;

/**
 * Dagger Factory, and therefore Provider, of ReactionsViewersViewModel.
 */
public final class ReactionsViewersViewModel_Factory implements Factory<ReactionsViewersViewModel> {
  private final Provider<MessageDataSource> messageDataSourceProvider;

  /**
   * Typed only as Scheduler, so the binding that fills this provider decides which Scheduler the
   * view model receives.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ReactionsViewersViewModel_Factory(
      Provider<MessageDataSource> messageDataSourceProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.messageDataSourceProvider = messageDataSourceProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ReactionsViewersViewModel get() {
    // Each call asks all five providers again and passes the values on unchanged, nulls included.
    return newInstance(messageDataSourceProvider.get(), uiSchedulerProvider.get(), savedStateHandleProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static ReactionsViewersViewModel_Factory create(
      Provider<MessageDataSource> messageDataSourceProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new ReactionsViewersViewModel_Factory(messageDataSourceProvider, uiSchedulerProvider, savedStateHandleProvider, gsonProvider, applicationProvider);
  }

  /**
   * Takes concrete values in the constructor's order, for callers that already hold them.
   */
  public static ReactionsViewersViewModel newInstance(MessageDataSource messageDataSource,
      Scheduler uiScheduler, SavedStateHandle savedStateHandle, Gson gson,
      Application application) {
    return new ReactionsViewersViewModel(messageDataSource, uiScheduler, savedStateHandle, gson, application);
  }
}
