/*
 * Supplies SingleChatViewModel objects for dependency injection. It holds a javax.inject Provider
 * for each of the nineteen constructor dependencies, including an RxJava Scheduler, Android's
 * NotificationManager and the SavedStateHandle. The factory is built once through create or the
 * constructor, which only store the providers. Afterwards every get() call resolves all nineteen
 * providers and forwards the values to newInstance, which invokes the view model constructor.
 * Nothing is cached between calls, so the providers alone decide whether dependencies are shared
 * or created anew.
 */
package ru.brivavia.chat.chats;

import android.app.Application;
import android.app.NotificationManager;

import androidx.lifecycle.SavedStateHandle;

import com.google.gson.Gson;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.brivavia.chat.network.ConnectionService;
import ru.brivavia.data.device.photo.MediaFilePicker;
import ru.brivavia.domain.auth.LocalConfigDataSource;
import ru.brivavia.domain.auth.LocalDataSource;
import ru.brivavia.domain.device.PhotoDataSource;
import ru.brivavia.domain.device.VideoDataSource;
import ru.brivavia.domain.files.FilesDataSource;
import ru.brivavia.domain.messenger.GetGroupChatUsersUseCase;
import ru.brivavia.domain.messenger.LoadMessagesUseCase;
import ru.brivavia.domain.messenger.MessageDataSource;
import ru.brivavia.domain.messenger.SearchGroupChatUsersUseCase;
import ru.brivavia.utils.FileHandling;
import ru.brivavia.utils.RxBus;
import ru.brivavia.utils.helpers.CompositeImageHelper;

public final class SingleChatViewModel_Factory implements Factory<SingleChatViewModel> {
  /**
   * Each field stays unresolved until get() runs; its position in the field list matches the
   * argument position in the get() call and in newInstance.
   */
  private final Provider<MessageDataSource> messageDataSourceProvider;

  private final Provider<ConnectionService> connectionServiceProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<FileHandling> fileHandlingProvider;

  private final Provider<LocalConfigDataSource> localConfigDataSourceProvider;

  private final Provider<PhotoDataSource> photoDataSourceProvider;

  private final Provider<VideoDataSource> videoDataSourceProvider;

  private final Provider<FilesDataSource> filesDataSourceProvider;

  private final Provider<GetGroupChatUsersUseCase> getGroupChatUsersUseCaseProvider;

  private final Provider<SearchGroupChatUsersUseCase> searchGroupChatUsersUseCaseProvider;

  private final Provider<LoadMessagesUseCase> loadMessagesUseCaseProvider;

  private final Provider<CompositeImageHelper> compositeImageHelperProvider;

  private final Provider<MediaFilePicker> filesPickerProvider;

  private final Provider<RxBus<Object>> globalBusProvider;

  /**
   * Resolved on every get() like the others; the Scheduler handed to the view model is whatever
   * this provider returns at that moment.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  /**
   * A SavedStateHandle is pulled from this provider on each get(), so every view model receives
   * whatever handle the provider yields for that call.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Only assigns fields; no provider is called here and none is null-checked, so a null argument
   * surfaces as a NullPointerException at the first get().
   */
  public SingleChatViewModel_Factory(Provider<MessageDataSource> messageDataSourceProvider,
      Provider<ConnectionService> connectionServiceProvider,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<FileHandling> fileHandlingProvider,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<PhotoDataSource> photoDataSourceProvider,
      Provider<VideoDataSource> videoDataSourceProvider,
      Provider<FilesDataSource> filesDataSourceProvider,
      Provider<GetGroupChatUsersUseCase> getGroupChatUsersUseCaseProvider,
      Provider<SearchGroupChatUsersUseCase> searchGroupChatUsersUseCaseProvider,
      Provider<LoadMessagesUseCase> loadMessagesUseCaseProvider,
      Provider<CompositeImageHelper> compositeImageHelperProvider,
      Provider<MediaFilePicker> filesPickerProvider, Provider<RxBus<Object>> globalBusProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Gson> gsonProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider) {
    // All nineteen fields are final and set once, so a factory keeps the same providers for its
    // whole life.
    this.messageDataSourceProvider = messageDataSourceProvider;
    this.connectionServiceProvider = connectionServiceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.fileHandlingProvider = fileHandlingProvider;
    this.localConfigDataSourceProvider = localConfigDataSourceProvider;
    this.photoDataSourceProvider = photoDataSourceProvider;
    this.videoDataSourceProvider = videoDataSourceProvider;
    this.filesDataSourceProvider = filesDataSourceProvider;
    this.getGroupChatUsersUseCaseProvider = getGroupChatUsersUseCaseProvider;
    this.searchGroupChatUsersUseCaseProvider = searchGroupChatUsersUseCaseProvider;
    this.loadMessagesUseCaseProvider = loadMessagesUseCaseProvider;
    this.compositeImageHelperProvider = compositeImageHelperProvider;
    this.filesPickerProvider = filesPickerProvider;
    this.globalBusProvider = globalBusProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.gsonProvider = gsonProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SingleChatViewModel get() {
    // Arguments are evaluated left to right, so the providers are queried in field order; an
    // exception from one stops the rest and no view model is created. Calling get() twice makes 38
    // provider calls in total, 19 per call, and returns two distinct SingleChatViewModel objects,
    // because newInstance always uses new.
    return newInstance(messageDataSourceProvider.get(), connectionServiceProvider.get(), localDataSourceProvider.get(), fileHandlingProvider.get(), localConfigDataSourceProvider.get(), photoDataSourceProvider.get(), videoDataSourceProvider.get(), filesDataSourceProvider.get(), getGroupChatUsersUseCaseProvider.get(), searchGroupChatUsersUseCaseProvider.get(), loadMessagesUseCaseProvider.get(), compositeImageHelperProvider.get(), filesPickerProvider.get(), globalBusProvider.get(), uiSchedulerProvider.get(), gsonProvider.get(), notificationManagerProvider.get(), savedStateHandleProvider.get(), applicationProvider.get());
  }

  /**
   * Static entry point that mirrors the constructor's parameter order and returns a new factory
   * without resolving anything.
   */
  public static SingleChatViewModel_Factory create(
      Provider<MessageDataSource> messageDataSourceProvider,
      Provider<ConnectionService> connectionServiceProvider,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<FileHandling> fileHandlingProvider,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<PhotoDataSource> photoDataSourceProvider,
      Provider<VideoDataSource> videoDataSourceProvider,
      Provider<FilesDataSource> filesDataSourceProvider,
      Provider<GetGroupChatUsersUseCase> getGroupChatUsersUseCaseProvider,
      Provider<SearchGroupChatUsersUseCase> searchGroupChatUsersUseCaseProvider,
      Provider<LoadMessagesUseCase> loadMessagesUseCaseProvider,
      Provider<CompositeImageHelper> compositeImageHelperProvider,
      Provider<MediaFilePicker> filesPickerProvider, Provider<RxBus<Object>> globalBusProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Gson> gsonProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider) {
    return new SingleChatViewModel_Factory(messageDataSourceProvider, connectionServiceProvider, localDataSourceProvider, fileHandlingProvider, localConfigDataSourceProvider, photoDataSourceProvider, videoDataSourceProvider, filesDataSourceProvider, getGroupChatUsersUseCaseProvider, searchGroupChatUsersUseCaseProvider, loadMessagesUseCaseProvider, compositeImageHelperProvider, filesPickerProvider, globalBusProvider, uiSchedulerProvider, gsonProvider, notificationManagerProvider, savedStateHandleProvider, applicationProvider);
  }

  /**
   * Builds the view model from already resolved values, skipping the providers entirely. Every
   * parameter type here is distinct, so passing arguments in a different order would not compile.
   */
  public static SingleChatViewModel newInstance(MessageDataSource messageDataSource,
      ConnectionService connectionService, LocalDataSource localDataSource,
      FileHandling fileHandling, LocalConfigDataSource localConfigDataSource,
      PhotoDataSource photoDataSource, VideoDataSource videoDataSource,
      FilesDataSource filesDataSource, GetGroupChatUsersUseCase getGroupChatUsersUseCase,
      SearchGroupChatUsersUseCase searchGroupChatUsersUseCase,
      LoadMessagesUseCase loadMessagesUseCase, CompositeImageHelper compositeImageHelper,
      MediaFilePicker filesPicker, RxBus<Object> globalBus, Scheduler uiScheduler, Gson gson,
      NotificationManager notificationManager, SavedStateHandle savedStateHandle,
      Application application) {
    // Arguments go to the SingleChatViewModel constructor in the same order they are received.
    return new SingleChatViewModel(messageDataSource, connectionService, localDataSource, fileHandling, localConfigDataSource, photoDataSource, videoDataSource, filesDataSource, getGroupChatUsersUseCase, searchGroupChatUsersUseCase, loadMessagesUseCase, compositeImageHelper, filesPicker, globalBus, uiScheduler, gson, notificationManager, savedStateHandle, application);
  }
}
