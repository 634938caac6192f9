/*
 * Fills the dependency fields of an already constructed ChatNotificationService instead of
 * building one. The constructor or create stores eight providers; injectMembers then calls get()
 * on each in a fixed order and hands the result to a matching static setter that writes straight
 * into the instance's field. The static setters also let a caller set a single field without going
 * through any provider. Because fields are written directly, they must be visible from this
 * package, and the service should not read them until injectMembers has returned.
 */
package ru.brivavia.firebase;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brivavia.data.RxSchedulers;
import ru.brivavia.domain.auth.LocalConfigDataSource;
import ru.brivavia.domain.auth.LocalDataSource;
import ru.brivavia.domain.deeplinks.DeeplinkDataSource;
import ru.brivavia.domain.group.notifications.GroupNotificationsDataSource;
import ru.brivavia.domain.messenger.MessengerDataSource;
import ru.brivavia.domain.notifications.NotificationsDataSource;
import ru.brivavia.domain.settings.push.SettingsDataSource;

@SuppressWarnings("javadoc")
public final class ChatNotificationService_MembersInjector
    implements MembersInjector<ChatNotificationService> {
  /**
   * One provider per injected field of the service; none is called until injectMembers runs, so
   * building the injector creates no data source.
   */
  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<LocalConfigDataSource> localConfigDataSourceProvider;

  private final Provider<SettingsDataSource> settingsDataSourceProvider;

  private final Provider<NotificationsDataSource> notificationsDataSourceProvider;

  private final Provider<GroupNotificationsDataSource> groupNotificationsDataSourceProvider;

  private final Provider<MessengerDataSource> messengerDataSourceProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<DeeplinkDataSource> deeplinkDataSourceProvider;

  /**
   * Keeps the providers as given without checking them; a null provider only fails later, when
   * injectMembers calls get() on it.
   */
  public ChatNotificationService_MembersInjector(Provider<LocalDataSource> localDataSourceProvider,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<SettingsDataSource> settingsDataSourceProvider,
      Provider<NotificationsDataSource> notificationsDataSourceProvider,
      Provider<GroupNotificationsDataSource> groupNotificationsDataSourceProvider,
      Provider<MessengerDataSource> messengerDataSourceProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<DeeplinkDataSource> deeplinkDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.localConfigDataSourceProvider = localConfigDataSourceProvider;
    this.settingsDataSourceProvider = settingsDataSourceProvider;
    this.notificationsDataSourceProvider = notificationsDataSourceProvider;
    this.groupNotificationsDataSourceProvider = groupNotificationsDataSourceProvider;
    this.messengerDataSourceProvider = messengerDataSourceProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.deeplinkDataSourceProvider = deeplinkDataSourceProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, so callers see only injectMembers
   * rather than the static setters.
   */
  public static MembersInjector<ChatNotificationService> create(
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<SettingsDataSource> settingsDataSourceProvider,
      Provider<NotificationsDataSource> notificationsDataSourceProvider,
      Provider<GroupNotificationsDataSource> groupNotificationsDataSourceProvider,
      Provider<MessengerDataSource> messengerDataSourceProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<DeeplinkDataSource> deeplinkDataSourceProvider) {
    return new ChatNotificationService_MembersInjector(localDataSourceProvider,
        localConfigDataSourceProvider, settingsDataSourceProvider, notificationsDataSourceProvider,
        groupNotificationsDataSourceProvider, messengerDataSourceProvider, rxSchedulersProvider,
        deeplinkDataSourceProvider);
  }

  @Override
  public void injectMembers(ChatNotificationService instance) {
    // The eight assignments happen in the order written here; if one provider's get() throws, the
    // fields after it keep their previous values while the earlier ones are already written.
    injectLocalDataSource(instance, localDataSourceProvider.get());
    injectLocalConfigDataSource(instance, localConfigDataSourceProvider.get());
    injectSettingsDataSource(instance, settingsDataSourceProvider.get());
    injectNotificationsDataSource(instance, notificationsDataSourceProvider.get());
    injectGroupNotificationsDataSource(instance, groupNotificationsDataSourceProvider.get());
    injectMessengerDataSource(instance, messengerDataSourceProvider.get());
    injectRxSchedulers(instance, rxSchedulersProvider.get());
    injectDeeplinkDataSource(instance, deeplinkDataSourceProvider.get());
  }

  /**
   * Writes the field with no null check, so a null argument simply stores null; the same holds for
   * every setter below.
   */
  public static void injectLocalDataSource(ChatNotificationService instance,
      LocalDataSource localDataSource) {
    instance.localDataSource = localDataSource;
  }

  public static void injectLocalConfigDataSource(ChatNotificationService instance,
      LocalConfigDataSource localConfigDataSource) {
    instance.localConfigDataSource = localConfigDataSource;
  }

  public static void injectSettingsDataSource(ChatNotificationService instance,
      SettingsDataSource settingsDataSource) {
    instance.settingsDataSource = settingsDataSource;
  }

  public static void injectNotificationsDataSource(ChatNotificationService instance,
      NotificationsDataSource notificationsDataSource) {
    instance.notificationsDataSource = notificationsDataSource;
  }

  public static void injectGroupNotificationsDataSource(ChatNotificationService instance,
      GroupNotificationsDataSource groupNotificationsDataSource) {
    instance.groupNotificationsDataSource = groupNotificationsDataSource;
  }

  public static void injectMessengerDataSource(ChatNotificationService instance,
      MessengerDataSource messengerDataSource) {
    instance.messengerDataSource = messengerDataSource;
  }

  public static void injectRxSchedulers(ChatNotificationService instance,
      RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  /**
   * Last field written by injectMembers, so on the provider path all seven earlier fields have
   * already been assigned when this runs.
   */
  public static void injectDeeplinkDataSource(ChatNotificationService instance,
      DeeplinkDataSource deeplinkDataSource) {
    instance.deeplinkDataSource = deeplinkDataSource;
  }
}
