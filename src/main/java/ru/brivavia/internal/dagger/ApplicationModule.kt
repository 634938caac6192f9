/*
 * Tells Hilt how to supply the app-wide objects that the rest of the app asks for by interface or
 * use-case type rather than by concrete class. Nearly every method returns its parameter
 * unchanged, so Dagger builds the concrete class from its own binding and hands it out under the
 * abstract type. Methods marked @Singleton cache that first returned object for the component's
 * lifetime. Unscoped methods keep whatever lifetime the concrete binding has. Framework objects
 * such as preferences, the notification manager and the UI scheduler are built from the
 * application context or held as fields of the module object.
 */
package ru.brivavia.internal.dagger

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Singleton

import ru.brivavia.chat.chats.single.future.SendMessageHelper
import ru.brivavia.chat.chats.single.future.SendMessageHelperImpl
import ru.brivavia.chat.chats.single.future.SendMessageStrategy
import ru.brivavia.chat.chats.single.future.SendReplyMessage
import ru.brivavia.chat.chats.single.future.SendStickerMessage
import ru.brivavia.chat.chats.single.future.SendTextMessage
import ru.brivavia.chat.chats.single.future.message.ReplyFutureMessage
import ru.brivavia.chat.chats.single.future.message.StickerFutureMessage
import ru.brivavia.chat.chats.single.future.message.TextFutureMessage
import ru.brivavia.chat.network.ConnectionService
import ru.brivavia.chat.network.ConnectionServiceImpl
import ru.brivavia.data.RxSchedulers
import ru.brivavia.data.RxSchedulersProvider
import ru.brivavia.data.announcement.AnnouncementRepository
import ru.brivavia.data.app.AppRepository
import ru.brivavia.data.auth.AuthRepository
import ru.brivavia.data.auth.LocalConfigRepository
import ru.brivavia.data.auth.LocalRepository
import ru.brivavia.data.auth.countries.CountryCodeRepository
import ru.brivavia.data.currency.CurrencyRepository
import ru.brivavia.data.events.EventsRepository
import ru.brivavia.data.feed.LastChosenFeedRepository
import ru.brivavia.data.feedback.FeedbackRepository
import ru.brivavia.data.files.FilesRepository
import ru.brivavia.data.group.GroupsRepository
import ru.brivavia.data.group.notifications.GroupNotificationsRepository
import ru.brivavia.data.logs.LogsRepository
import ru.brivavia.data.message.MessageRepository
import ru.brivavia.data.messenger.MessengerRepository
import ru.brivavia.data.network.PicassoLoader
import ru.brivavia.data.network.PicassoLoaderImpl
import ru.brivavia.data.notifications.NotificationsRepository
import ru.brivavia.data.publications.PublicationsRepository
import ru.brivavia.data.search.SearchRepository
import ru.brivavia.data.settings.SettingsRepository
import ru.brivavia.data.settings.email.EmailSettingsRepository
import ru.brivavia.data.topics.TopicsRepository
import ru.brivavia.data.users.GetGroupParticipants
import ru.brivavia.data.users.LoadUsersUseCase
import ru.brivavia.data.users.SearchUsersUseCase
import ru.brivavia.data.users.StateRepository
import ru.brivavia.data.users.UsersRepository
import ru.brivavia.data.wiki.WikiRepository
import ru.brivavia.domain.aliases.AliasNetworkDataSource
import ru.brivavia.domain.aliases.AliasNetworkRepository
import ru.brivavia.domain.announcements.AnnouncementsDataSource
import ru.brivavia.domain.app.AppDataSource
import ru.brivavia.domain.auth.AuthDataSource
import ru.brivavia.domain.auth.CompleteSnilsRegistration
import ru.brivavia.domain.auth.ContinueHomeCodeLogin
import ru.brivavia.domain.auth.CountryCodeDataSource
import ru.brivavia.domain.auth.GetAgreementText
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.auth.LocalDataSource
import ru.brivavia.domain.auth.LoginByKeyLock
import ru.brivavia.domain.auth.UsageRules
import ru.brivavia.domain.base.CompletableUseCase
import ru.brivavia.domain.base.ObservableUseCase
import ru.brivavia.domain.base.SingleUseCase
import ru.brivavia.domain.currency.CurrencyDataSource
import ru.brivavia.domain.deeplinks.DeeplinkDataSource
import ru.brivavia.domain.deeplinks.DeeplinkRepository
import ru.brivavia.domain.device.PhotoDataSource
import ru.brivavia.domain.device.PhotoRepository
import ru.brivavia.domain.device.VideoDataSource
import ru.brivavia.domain.device.VideoRepository
import ru.brivavia.domain.events.EventDataSource
import ru.brivavia.domain.feed.LastChosenFeedSource
import ru.brivavia.domain.feed.SaveLastChosenFeed
import ru.brivavia.domain.feedback.FeedbackDataSource
import ru.brivavia.domain.files.AttachedFiles
import ru.brivavia.domain.files.FilesDataSource
import ru.brivavia.domain.files.GetDocsUseCase
import ru.brivavia.domain.files.GetIp
import ru.brivavia.domain.files.UploadFiles
import ru.brivavia.domain.group.Group
import ru.brivavia.domain.group.GroupsDataSource
import ru.brivavia.domain.group.notifications.GroupNotificationsDataSource
import ru.brivavia.domain.logs.LogsDataSource
import ru.brivavia.domain.messenger.MessageDataSource
import ru.brivavia.domain.messenger.MessengerDataSource
import ru.brivavia.domain.messenger.ObserveUnreadMessengerNotificationsCount
import ru.brivavia.domain.network.response.DataPage
import ru.brivavia.domain.network.response.group.GetGroupsUseCase
import ru.brivavia.domain.network.response.rewards.Reward
import ru.brivavia.domain.network.response.search.SearchResults
import ru.brivavia.domain.notifications.NotificationsDataSource
import ru.brivavia.domain.publications.FollowUser
import ru.brivavia.domain.publications.GetBadgesUseCase
import ru.brivavia.domain.publications.PublicationsDataSource
import ru.brivavia.domain.search.SearchDataSource
import ru.brivavia.domain.search.SearchFilesUseCase
import ru.brivavia.domain.search.SearchUseCase
import ru.brivavia.domain.settings.email.EmailSettingsDataSource
import ru.brivavia.domain.settings.push.SettingsDataSource
import ru.brivavia.domain.topic.TopicsDataSource
import ru.brivavia.domain.users.GetMyUser
import ru.brivavia.domain.users.Image
import ru.brivavia.domain.users.StateDataSource
import ru.brivavia.domain.users.UpdateMyUser
import ru.brivavia.domain.users.UpdateMyUserAvatar
import ru.brivavia.domain.users.UploadAvatar
import ru.brivavia.domain.users.User
import ru.brivavia.domain.users.UsersDataSource
import ru.brivavia.domain.wiki.WikiDataSource
import ru.brivavia.group.modify.addparticipant.UserViewModel
import ru.brivavia.main.contacts.ContactsDataSource
import ru.brivavia.main.contacts.ContactsRepository
import ru.brivavia.main.contacts.GetFollowersUseCase
import ru.brivavia.main.popups.GooglePlayController
import ru.brivavia.publications.videobroadcast.MediaPlayerDataSource
import ru.brivavia.publications.videobroadcast.MediaPlayerRepository
import ru.brivavia.utils.PlayerUtils
import ru.brivavia.utils.PlayerUtilsImpl
import ru.brivavia.utils.RxBus
import ru.brivavia.utils.helpers.ColorGenerator
import ru.brivavia.utils.helpers.CompositeImageHelper

/**
 * Listing RestApiModule in includes puts its bindings into the same SingletonComponent. Every
 * provider here can therefore depend on them without installing that module separately.
 */
@Module(includes = [(RestApiModule::class)])
@InstallIn(SingletonComponent::class)
internal object ApplicationModule {
    /**
     * Because the module is a Kotlin object, this bus is created once, when the object is first
     * initialised. It is the same instance for the whole process, whichever component or scope
     * asks for it.
     */
    private val globalBusInstance = RxBus<Any>()
    /**
     * Captured once at object initialisation. Since this Scheduler carries no qualifier, any
     * unqualified Scheduler injection in this component resolves to it, and work observed on it
     * runs on the Android main thread.
     */
    private val uiScheduler: Scheduler = AndroidSchedulers.mainThread()

    /**
     * Unscoped, so Dagger calls this on every request. The default preferences file is still
     * shared, because the platform caches SharedPreferences per file name within a process.
     */
    @Provides
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }


    @Provides
    @Singleton
    fun provideCompositeImageHelper(
        @ApplicationContext context: Context
    ): CompositeImageHelper {
        return CompositeImageHelper(
            context,
            ColorGenerator(context)
        )
    }

    /**
     * Unscoped, so each injection point receives a newly constructed controller holding the
     * application context.
     */
    @Provides
    fun provideGooglePlayController(@ApplicationContext context: Context): GooglePlayController {
        return GooglePlayController(context)
    }

    /**
     * Scoping the interface binding caches the first MessageRepository returned for all
     * MessageDataSource requests. If MessageRepository itself is unscoped, code that injects the
     * concrete class directly gets a different object from code that injects MessageDataSource.
     */
    @Provides
    @Singleton
    fun provideMessageRepository(messageRepository: MessageRepository): MessageDataSource {
        return messageRepository
    }

    /**
     * Unscoped aliases like this one just forward the concrete binding. Whether callers share one
     * instance depends entirely on how the repository class itself is scoped.
     */
    @Provides
    fun provideSettingsRepository(settingsRepository: SettingsRepository): SettingsDataSource {
        return settingsRepository
    }

    @Provides
    fun provideGroupsRepository(repository: GroupsRepository): GroupsDataSource {
        return repository
    }

    /**
     * Dagger keys bindings by the full parameterised type. An injection site must declare exactly
     * SingleUseCase<DataPage<User>, GetGroupParticipants.Params> to receive this use case, and any
     * other type arguments fail to resolve.
     */
    @Provides
    fun provideGroupParticipants(usecase: GetGroupParticipants): SingleUseCase<DataPage<User>, GetGroupParticipants.Params> {
        return usecase
    }

    @Provides
    fun provideSearchRepository(repository: SearchRepository): SearchDataSource {
        return repository
    }

    @Provides
    fun provideContactsRepository(repository: ContactsRepository): ContactsDataSource {
        return repository
    }

    /**
     * Exposes AliasNetworkRepository under its data-source interface. Like the other pass-through
     * providers, removing it leaves every AliasNetworkDataSource injection unsatisfied at compile
     * time.
     */
    @Provides
    fun provideAliasNetworkDataSource(source: AliasNetworkRepository): AliasNetworkDataSource {
        return source
    }

    @Provides
    fun provideDeeplinkDataSource(source: DeeplinkRepository): DeeplinkDataSource {
        return source
    }

    @Singleton
    @Provides
    fun provideConnectionService(
        @Singleton connectionService: ConnectionServiceImpl
    ): ConnectionService {
        return connectionService
    }

    /**
     * The method is scoped, and it also returns the module field, so repeated calls hand out the
     * same bus in any case.
     */
    @Provides
    @Singleton
    fun provideGlobalBus(): RxBus<Any> {
        return globalBusInstance
    }

    /**
     * Returns the field, so every consumer gets the identical main-thread scheduler object.
     */
    @Singleton
    @Provides
    fun provideUiScheduler(): Scheduler {
        return uiScheduler
    }

    /**
     * getSystemService returns a plain object. With NOTIFICATION_SERVICE it yields the platform
     * NotificationManager, which the cast narrows to that type.
     */
    @Provides
    @Singleton
    fun provideNotificationManager(
        @ApplicationContext context: Context
    ): NotificationManager {
        return context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }


    /**
     * RxSchedulers is bound as a singleton, so all classes asking for it share one
     * RxSchedulersProvider.
     */
    @Singleton
    @Provides
    fun provideRxSchedulers(
        repo: RxSchedulersProvider
    ): RxSchedulers {
        return repo
    }

    /**
     * UploadFiles is exposed as a single-result use case whose result type is List<Long>.
     * Consumers depend only on that generic signature.
     */
    @Provides
    fun provideUploadFiles(usecase: UploadFiles): SingleUseCase<List<Long>, UploadFiles.Params> {
        return usecase
    }

    @Provides
    fun provideGroupsUseCase(usecase: GetGroupsUseCase): SingleUseCase<List<Group>?, GetGroupsUseCase.Params>{
        return usecase
    }

    /**
     * The Void type argument marks a use case that takes no parameters. Injection sites must still
     * spell ObservableUseCase<Int, Void> for Dagger to match this binding.
     */
    @Provides
    fun provideObserveUnreadMessengerNotificationsCount(usecase: ObserveUnreadMessengerNotificationsCount): ObservableUseCase<Int, Void> {
        return usecase
    }

    /**
     * Completable use cases emit only completion or error. The type argument carries the parameter
     * class, which is how this binding is told apart from the other CompletableUseCase bindings.
     */
    @Provides
    fun provideSaveLastChosenFeed(usecase: SaveLastChosenFeed): CompletableUseCase<SaveLastChosenFeed.Params> {
        return usecase
    }

    /**
     * This binding is distinct from the other CompletableUseCase bindings only through its Params
     * type argument, so no qualifier is needed.
     */
    @Provides
    fun provideCompleteSnilsRegistration(usecase: CompleteSnilsRegistration): CompletableUseCase<CompleteSnilsRegistration.Params> {
        return usecase
    }

    @Provides
    fun provideNotificationsDataSource(
        settingsRepository: NotificationsRepository
    ): NotificationsDataSource {
        return settingsRepository
    }

    @Provides
    fun provideGroupNotificationsRepository(
        settingsRepository: GroupNotificationsRepository
    ): GroupNotificationsDataSource {
        return settingsRepository
    }

    @Provides
    fun provideMessengerDataSource(repository: MessengerRepository): MessengerDataSource {
        return repository
    }

    @Provides
    fun provideEventDataSource(repository: EventsRepository): EventDataSource {
        return repository
    }

    @Provides
    fun provideLastChosenFeedSource(repository: LastChosenFeedRepository): LastChosenFeedSource {
        return repository
    }

    /**
     * GetIp is published as a use case whose result type is a String.
     */
    @Provides
    fun provideGetIp(
        useCase: GetIp
    ): SingleUseCase<String, GetIp.Params> {
        return useCase
    }

    @Provides
    fun provideFilesNetworkRepository(
        settingsRepository: FilesRepository
    ): FilesDataSource {
        return settingsRepository
    }

    @Provides
    fun providePhotoDataSource(repository: PhotoRepository): PhotoDataSource {
        return repository
    }

    @Provides
    fun provideVideoDataSource(repository: VideoRepository): VideoDataSource {
        return repository
    }

    /**
     * LocalRepository and LocalConfigRepository, the latter bound just below, are exposed under
     * two separate interfaces. A class may therefore depend on either without pulling in the
     * other.
     */
    @Provides
    fun provideLocalDataSource(
        localDataSource: LocalRepository
    ): LocalDataSource {
        return localDataSource
    }

    @Provides
    fun provideLocalConfigDataSource(
        localDataSource: LocalConfigRepository
    ): LocalConfigDataSource {
        return localDataSource
    }


    @Provides
    fun provideStateDataSource(repository: StateRepository): StateDataSource {
        return repository
    }

    @Provides
    fun provideCurrencyDataSource(repository: CurrencyRepository): CurrencyDataSource {
        return repository
    }

    @Provides
    fun provideEmailSettingsDataSource(repository: EmailSettingsRepository): EmailSettingsDataSource {
        return repository
    }

    @Provides
    fun provideCountryCodeDataSource(repository: CountryCodeRepository): CountryCodeDataSource {
        return repository
    }

    /**
     * Unscoped, so each consumer of SendMessageHelper gets whatever instance the
     * SendMessageHelperImpl binding produces.
     */
    @Provides
    fun provideSendMessageHelper(
        helper: SendMessageHelperImpl
    ): SendMessageHelper {
        return helper
    }

    /**
     * This and the next two providers all bind SendMessageStrategy, but with different
     * future-message type arguments. Dagger treats them as three separate keys, and a caller picks
     * the strategy by the type it injects.
     */
    @Provides
    fun provideSendTextMessage(
        usecase: SendTextMessage
    ): SendMessageStrategy<TextFutureMessage> {
        return usecase
    }

    /**
     * Reply sending is selected by injecting SendMessageStrategy<ReplyFutureMessage>.
     */
    @Provides
    fun provideSendReplyMessage(usecase: SendReplyMessage): SendMessageStrategy<ReplyFutureMessage> {
        return usecase
    }

    /**
     * Sticker sending is selected by injecting SendMessageStrategy<StickerFutureMessage>.
     */
    @Provides
    fun provideSendStickerMessage(
        usecase: SendStickerMessage
    ): SendMessageStrategy<StickerFutureMessage> {
        return usecase
    }

    /**
     * Void again marks a parameterless use case. GetMyUser yields a single User.
     */
    @Provides
    fun provideGetMyUser(usecase: GetMyUser): SingleUseCase<User, Void> {
        return usecase
    }

    @Provides
    fun provideFollowUser(
        usecase: FollowUser
    ): CompletableUseCase<FollowUser.Params> {
        return usecase
    }

    /**
     * Unlike most use cases here, this one yields UserViewModel objects from the group-modify
     * package rather than domain users.
     */
    @Provides
    fun provideGetFollowersUseCase(
        usecase: GetFollowersUseCase
    ): SingleUseCase<List<UserViewModel>, GetFollowersUseCase.Params> {
        return usecase
    }

    /**
     * This run of scoped repository bindings caches one instance per interface for the lifetime of
     * the application component.
     */
    @Singleton
    @Provides
    fun provideUsersRepository(
        repo: UsersRepository
    ): UsersDataSource {
        return repo
    }

    @Singleton
    @Provides
    fun providePublicationsRepository(
        repo: PublicationsRepository
    ): PublicationsDataSource {
        return repo
    }


    @Singleton
    @Provides
    fun provideAnnouncementRepository(
        repo: AnnouncementRepository
    ): AnnouncementsDataSource {
        return repo
    }

    @Singleton
    @Provides
    fun provideAuthRepository(
        repo: AuthRepository
    ): AuthDataSource {
        return repo
    }

    @Singleton
    @Provides
    fun provideAppRepository(
        repo: AppRepository
    ): AppDataSource {
        return repo
    }

    @Singleton
    @Provides
    fun provideLogsRepository(
        repo: LogsRepository
    ): LogsDataSource {
        return repo
    }

    @Singleton
    @Provides
    fun provideTopicsRepository(
        repo: TopicsRepository
    ): TopicsDataSource {
        return repo
    }

    @Singleton
    @Provides
    fun provideWikiRepository(
        repo: WikiRepository
    ): WikiDataSource {
        return repo
    }

    /**
     * Scoping a use case makes all its consumers share one LoadUsersUseCase object, and with it
     * any state that object holds.
     */
    @Singleton
    @Provides
    fun provideLoadUsersUseCase(
        useCase: LoadUsersUseCase
    ): SingleUseCase<List<User>, LoadUsersUseCase.Params> {
        return useCase
    }

    /**
     * Also scoped, so all consumers share one SearchUsersUseCase object and any state it holds.
     */
    @Singleton
    @Provides
    fun provideSearchUsersUseCase(
        useCase: SearchUsersUseCase
    ): SingleUseCase<List<User>, SearchUsersUseCase.Params> {
        return useCase
    }

    @Provides
    fun provideContinueHomeCodeLogin(usecase: ContinueHomeCodeLogin): CompletableUseCase<ContinueHomeCodeLogin.Params> {
        return usecase
    }

    @Provides
    fun provideLoginByKeyLock(usecase: LoginByKeyLock): CompletableUseCase<LoginByKeyLock.Params> {
        return usecase
    }

    /**
     * Yields UsageRules for the agreement screen, with the request described by
     * GetAgreementText.Params.
     */
    @Provides
    fun provideGetAgreementText(usecase: GetAgreementText): SingleUseCase<UsageRules, GetAgreementText.Params> {
        return usecase
    }

    /**
     * Unscoped, so the media player data source follows MediaPlayerRepository's own lifetime.
     */
    @Provides
    fun provideMediaPlayer(
        settingsRepository: MediaPlayerRepository
    ): MediaPlayerDataSource {
        return settingsRepository
    }

    @Provides
    fun provideFeedbackDataSource(repo: FeedbackRepository): FeedbackDataSource {
        return repo
    }

    /**
     * GetDocsUseCase and SearchFilesUseCase, bound below, both yield AttachedFiles. They stay
     * distinct bindings only because their Params type arguments differ.
     */
    @Provides
    fun provideGetDocsUseCase(usecase: GetDocsUseCase): SingleUseCase<AttachedFiles, GetDocsUseCase.Params> {
        return usecase
    }

    @Provides
    fun provideSearchUseCase(usecase: SearchUseCase): SingleUseCase<SearchResults, SearchUseCase.Params> {
        return usecase
    }

    @Provides
    fun provideSearchFilesUseCase(usecase: SearchFilesUseCase): SingleUseCase<AttachedFiles, SearchFilesUseCase.Params> {
        return usecase
    }

    @Provides
    fun provideGetBadgesUseCase(usecase: GetBadgesUseCase): SingleUseCase<List<Reward>, GetBadgesUseCase.Params> {
        return usecase
    }

    @Provides
    fun provideUpdateMyUser(usecase: UpdateMyUser): CompletableUseCase<UpdateMyUser.Params> {
        return usecase
    }

    /**
     * The parameter type is a bare String rather than a Params class. UpdateMyUserAvatar yields an
     * Image.
     */
    @Provides
    fun provideUpdateMyUserAvatar(usecase: UpdateMyUserAvatar): SingleUseCase<Image, String> {
        return usecase
    }

    /**
     * Also takes a String parameter. It returns a List<Long>, the same result type as UploadFiles.
     */
    @Provides
    fun provideUploadAvatar(usecase: UploadAvatar): SingleUseCase<List<Long>, String> {
        return usecase
    }

    /**
     * Scoped, so the whole app shares one PicassoLoaderImpl.
     */
    @Singleton
    @Provides
    fun providePicassoLoader(
        repo: PicassoLoaderImpl
    ): PicassoLoader {
        return repo
    }

    /**
     * Scoped, so every PlayerUtils consumer shares one PlayerUtilsImpl.
     */
    @Singleton
    @Provides
    fun providePlayerUtils(
        repo: PlayerUtilsImpl
    ): PlayerUtils {
        return repo
    }
}
