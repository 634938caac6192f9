/*
 * Builds SearchChatViewModel objects for dependency injection. It keeps one javax.inject Provider
 * for each of the eleven constructor dependencies and resolves them only when get() runs. Callers
 * obtain the factory through create or the constructor, which only store the providers. They then
 * call get() whenever a view model is needed; get() pulls one value from every provider and passes
 * them to newInstance, which calls the view model constructor. The stored providers are the only
 * state, so whether two view models share a dependency depends on how each Provider scopes its
 * value.
 */
package ru.brivavia.chat.chats;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.brivavia.chat.network.ConnectionService;
import ru.brivavia.domain.auth.LocalConfigDataSource;
import ru.brivavia.domain.device.PhotoDataSource;
import ru.brivavia.domain.device.VideoDataSource;
import ru.brivavia.domain.files.FilesDataSource;
import ru.brivavia.domain.messenger.MessageDataSource;
import ru.brivavia.utils.RxBus;
import ru.brivavia.utils.helpers.CompositeImageHelper;

public final class SearchChatViewModel_Factory implements Factory<SearchChatViewModel> {
  /**
   * Providers are stored instead of resolved values so that nothing is created before get() runs;
   * each field feeds the newInstance parameter at the same position.
   */
  private final Provider<MessageDataSource> messageDataSourceProvider;

  private final Provider<ConnectionService> connectionServiceProvider;

  private final Provider<LocalConfigDataSource> networkSettingsProvider;

  private final Provider<PhotoDataSource> photoDataSourceProvider;

  private final Provider<VideoDataSource> videoDataSourceProvider;

  private final Provider<FilesDataSource> filesDataSourceProvider;

  private final Provider<CompositeImageHelper> compositeImageHelperProvider;

  private final Provider<RxBus<Object>> globalBusProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Stores the providers without calling or null-checking them, so a null provider shows up only
   * as a NullPointerException once get() dereferences it.
   */
  public SearchChatViewModel_Factory(Provider<MessageDataSource> messageDataSourceProvider,
      Provider<ConnectionService> connectionServiceProvider,
      Provider<LocalConfigDataSource> networkSettingsProvider,
      Provider<PhotoDataSource> photoDataSourceProvider,
      Provider<VideoDataSource> videoDataSourceProvider,
      Provider<FilesDataSource> filesDataSourceProvider,
      Provider<CompositeImageHelper> compositeImageHelperProvider,
      Provider<RxBus<Object>> globalBusProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.messageDataSourceProvider = messageDataSourceProvider;
    this.connectionServiceProvider = connectionServiceProvider;
    this.networkSettingsProvider = networkSettingsProvider;
    this.photoDataSourceProvider = photoDataSourceProvider;
    this.videoDataSourceProvider = videoDataSourceProvider;
    this.filesDataSourceProvider = filesDataSourceProvider;
    this.compositeImageHelperProvider = compositeImageHelperProvider;
    this.globalBusProvider = globalBusProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SearchChatViewModel get() {
    // Java evaluates these arguments left to right, so the providers are queried in field order;
    // if one throws, the later ones are never queried and no view model is built. Each call
    // returns a fresh SearchChatViewModel, because newInstance always uses new.
    return newInstance(messageDataSourceProvider.get(), connectionServiceProvider.get(), networkSettingsProvider.get(), photoDataSourceProvider.get(), videoDataSourceProvider.get(), filesDataSourceProvider.get(), compositeImageHelperProvider.get(), globalBusProvider.get(), savedStateHandleProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same parameter order; it returns a factory that
   * is ready to use and has not yet touched any provider.
   */
  public static SearchChatViewModel_Factory create(
      Provider<MessageDataSource> messageDataSourceProvider,
      Provider<ConnectionService> connectionServiceProvider,
      Provider<LocalConfigDataSource> networkSettingsProvider,
      Provider<PhotoDataSource> photoDataSourceProvider,
      Provider<VideoDataSource> videoDataSourceProvider,
      Provider<FilesDataSource> filesDataSourceProvider,
      Provider<CompositeImageHelper> compositeImageHelperProvider,
      Provider<RxBus<Object>> globalBusProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new SearchChatViewModel_Factory(messageDataSourceProvider, connectionServiceProvider, networkSettingsProvider, photoDataSourceProvider, videoDataSourceProvider, filesDataSourceProvider, compositeImageHelperProvider, globalBusProvider, savedStateHandleProvider, gsonProvider, applicationProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build the view model directly, without
   * going through providers; the arguments reach the constructor in exactly this order.
   */
  public static SearchChatViewModel newInstance(MessageDataSource messageDataSource,
      ConnectionService connectionService, LocalConfigDataSource networkSettings,
      PhotoDataSource photoDataSource, VideoDataSource videoDataSource,
      FilesDataSource filesDataSource, CompositeImageHelper compositeImageHelper,
      RxBus<Object> globalBus, SavedStateHandle savedStateHandle, Gson gson,
      Application application) {
    return new SearchChatViewModel(messageDataSource, connectionService, networkSettings, photoDataSource, videoDataSource, filesDataSource, compositeImageHelper, globalBus, savedStateHandle, gson, application);
  }
}
