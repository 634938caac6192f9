/*
 * Builds MainViewModel instances by taking one value from each of twelve stored providers and
 * passing them to the view model's constructor. The constructor and the static create method only
 * store the providers; nothing is resolved until get is called. Each get call reads every provider
 * again and constructs a new MainViewModel, so the factory keeps no view model and no resolved
 * dependency between calls. newInstance is the shared last step and can also be called directly
 * with objects that are already built.
 */
package ru.brivavia.main;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.brivavia.chat.network.ConnectionService;
import ru.brivavia.data.RxSchedulers;
import ru.brivavia.domain.auth.LocalConfigDataSource;
import ru.brivavia.domain.feed.SaveLastChosenFeed;
import ru.brivavia.domain.messenger.MessageDataSource;
import ru.brivavia.domain.messenger.MessengerDataSource;
import ru.brivavia.domain.messenger.ObserveUnreadMessengerNotificationsCount;
import ru.brivavia.domain.notifications.GetUnreadNotificationCount;
import ru.brivavia.domain.notifications.NotificationsDataSource;
import ru.brivavia.domain.users.StateDataSource;
import ru.brivavia.utils.RxBus;

/**
 * Turns off unchecked warnings for the whole class, which holds parameterized providers such as
 * the one for RxBus<Object>.
 */
@SuppressWarnings("unchecked")
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * Each provider field is final and set once by the constructor. The factory holds only these
   * references, so whether two get calls receive the same NotificationsDataSource or different
   * ones depends on how the provider itself was bound.
   */
  private final Provider<NotificationsDataSource> notificationsDataSourceProvider;

  private final Provider<MessengerDataSource> messengerDataSourceProvider;

  private final Provider<ObserveUnreadMessengerNotificationsCount> observeUnreadMessengerNotificationsCountProvider;

  private final Provider<SaveLastChosenFeed> saveLastChosenFeedProvider;

  private final Provider<LocalConfigDataSource> localConfigDataSourceProvider;

  private final Provider<MessageDataSource> messageDataSourceProvider;

  private final Provider<ConnectionService> connectionServiceProvider;

  private final Provider<RxSchedulers> schedulersProvider;

  /**
   * The generic argument Object matches the RxBus<Object> parameter of newInstance and the view
   * model constructor, so the view model receives a bus typed for any event object.
   */
  private final Provider<RxBus<Object>> globalBusProvider;

  private final Provider<GetUnreadNotificationCount> getUnreadNotificationCountProvider;

  private final Provider<StateDataSource> stateDataSourceProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Stores the providers without calling or null-checking them. A null provider is only noticed as
   * a NullPointerException when get first calls it, not at construction.
   */
  public MainViewModel_Factory(
      Provider<NotificationsDataSource> notificationsDataSourceProvider,
      Provider<MessengerDataSource> messengerDataSourceProvider,
      Provider<ObserveUnreadMessengerNotificationsCount> observeUnreadMessengerNotificationsCountProvider,
      Provider<SaveLastChosenFeed> saveLastChosenFeedProvider,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<MessageDataSource> messageDataSourceProvider,
      Provider<ConnectionService> connectionServiceProvider,
      Provider<RxSchedulers> schedulersProvider, Provider<RxBus<Object>> globalBusProvider,
      Provider<GetUnreadNotificationCount> getUnreadNotificationCountProvider,
      Provider<StateDataSource> stateDataSourceProvider, Provider<Application> applicationProvider) {
    this.notificationsDataSourceProvider = notificationsDataSourceProvider;
    this.messengerDataSourceProvider = messengerDataSourceProvider;
    this.observeUnreadMessengerNotificationsCountProvider = observeUnreadMessengerNotificationsCountProvider;
    this.saveLastChosenFeedProvider = saveLastChosenFeedProvider;
    this.localConfigDataSourceProvider = localConfigDataSourceProvider;
    this.messageDataSourceProvider = messageDataSourceProvider;
    this.connectionServiceProvider = connectionServiceProvider;
    this.schedulersProvider = schedulersProvider;
    this.globalBusProvider = globalBusProvider;
    this.getUnreadNotificationCountProvider = getUnreadNotificationCountProvider;
    this.stateDataSourceProvider = stateDataSourceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MainViewModel get() {
    // Java evaluates these arguments left to right, so the providers are asked in
    // constructor-parameter order. If one throws, the later ones are never asked and no view model
    // is built. A successful call returns a new MainViewModel.
    return newInstance(notificationsDataSourceProvider.get(), messengerDataSourceProvider.get(), observeUnreadMessengerNotificationsCountProvider.get(), saveLastChosenFeedProvider.get(), localConfigDataSourceProvider.get(), messageDataSourceProvider.get(), connectionServiceProvider.get(), schedulersProvider.get(), globalBusProvider.get(), getUnreadNotificationCountProvider.get(), stateDataSourceProvider.get(), applicationProvider.get());
  }

  /**
   * Static equivalent of the constructor: it takes the same twelve providers in the same order and
   * gives the same result.
   */
  public static MainViewModel_Factory create(
      Provider<NotificationsDataSource> notificationsDataSourceProvider,
      Provider<MessengerDataSource> messengerDataSourceProvider,
      Provider<ObserveUnreadMessengerNotificationsCount> observeUnreadMessengerNotificationsCountProvider,
      Provider<SaveLastChosenFeed> saveLastChosenFeedProvider,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<MessageDataSource> messageDataSourceProvider,
      Provider<ConnectionService> connectionServiceProvider,
      Provider<RxSchedulers> schedulersProvider, Provider<RxBus<Object>> globalBusProvider,
      Provider<GetUnreadNotificationCount> getUnreadNotificationCountProvider,
      Provider<StateDataSource> stateDataSourceProvider, Provider<Application> applicationProvider) {
    return new MainViewModel_Factory(notificationsDataSourceProvider, messengerDataSourceProvider, observeUnreadMessengerNotificationsCountProvider, saveLastChosenFeedProvider, localConfigDataSourceProvider, messageDataSourceProvider, connectionServiceProvider, schedulersProvider, globalBusProvider, getUnreadNotificationCountProvider, stateDataSourceProvider, applicationProvider);
  }

  /**
   * Final step shared with get: it passes already-resolved objects straight to the MainViewModel
   * constructor, so a view model can be built from ready objects without any providers.
   */
  public static MainViewModel newInstance(NotificationsDataSource notificationsDataSource,
      MessengerDataSource messengerDataSource,
      ObserveUnreadMessengerNotificationsCount observeUnreadMessengerNotificationsCount,
      SaveLastChosenFeed saveLastChosenFeed, LocalConfigDataSource localConfigDataSource,
      MessageDataSource messageDataSource, ConnectionService connectionService,
      RxSchedulers schedulers, RxBus<Object> globalBus,
      GetUnreadNotificationCount getUnreadNotificationCount, StateDataSource stateDataSource,
      Application application) {
    // The argument order here must match the MainViewModel constructor's parameter order.
    return new MainViewModel(notificationsDataSource, messengerDataSource, observeUnreadMessengerNotificationsCount, saveLastChosenFeed, localConfigDataSource, messageDataSource, connectionService, schedulers, globalBus, getUnreadNotificationCount, stateDataSource, application);
  }
}
