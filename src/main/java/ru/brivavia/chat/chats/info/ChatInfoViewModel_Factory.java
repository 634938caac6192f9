/*
 * Creates ChatInfoViewModel objects for dependency injection from seven stored javax.inject
 * Providers. The constructor and create only keep the providers. Each get() then resolves them all
 * and passes the values through newInstance to the view model constructor, so every call yields a
 * new view model.
 */
package ru.brivavia.chat.chats.info;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.brivavia.domain.auth.LocalConfigDataSource;
import ru.brivavia.domain.messenger.GetGroupChatUsersUseCase;
import ru.brivavia.domain.messenger.MessageDataSource;
import ru.brivavia.utils.RxBus;
import ru.brivavia.utils.helpers.CompositeImageHelper;

public final class ChatInfoViewModel_Factory implements Factory<ChatInfoViewModel> {
  /**
   * Providers are held unresolved; each field corresponds to the newInstance parameter at the same
   * position.
   */
  private final Provider<LocalConfigDataSource> localConfigDataSourceProvider;

  private final Provider<MessageDataSource> messageDataSourceProvider;

  private final Provider<GetGroupChatUsersUseCase> getGroupChatUsersUseCaseProvider;

  private final Provider<RxBus<Object>> globalBusProvider;

  private final Provider<CompositeImageHelper> compositeImageHelperProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Stores the seven providers as given, with no null checks; a null provider fails only when
   * get() calls it.
   */
  public ChatInfoViewModel_Factory(Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<MessageDataSource> messageDataSourceProvider,
      Provider<GetGroupChatUsersUseCase> getGroupChatUsersUseCaseProvider,
      Provider<RxBus<Object>> globalBusProvider,
      Provider<CompositeImageHelper> compositeImageHelperProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider) {
    this.localConfigDataSourceProvider = localConfigDataSourceProvider;
    this.messageDataSourceProvider = messageDataSourceProvider;
    this.getGroupChatUsersUseCaseProvider = getGroupChatUsersUseCaseProvider;
    this.globalBusProvider = globalBusProvider;
    this.compositeImageHelperProvider = compositeImageHelperProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ChatInfoViewModel get() {
    // The providers are queried left to right in field order. If one throws, those after it are
    // skipped and no ChatInfoViewModel is returned.
    return newInstance(localConfigDataSourceProvider.get(), messageDataSourceProvider.get(), getGroupChatUsersUseCaseProvider.get(), globalBusProvider.get(), compositeImageHelperProvider.get(), savedStateHandleProvider.get(), applicationProvider.get());
  }

  /**
   * Static equivalent of the constructor that takes the same parameters in the same order.
   */
  public static ChatInfoViewModel_Factory create(
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<MessageDataSource> messageDataSourceProvider,
      Provider<GetGroupChatUsersUseCase> getGroupChatUsersUseCaseProvider,
      Provider<RxBus<Object>> globalBusProvider,
      Provider<CompositeImageHelper> compositeImageHelperProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider) {
    return new ChatInfoViewModel_Factory(localConfigDataSourceProvider, messageDataSourceProvider, getGroupChatUsersUseCaseProvider, globalBusProvider, compositeImageHelperProvider, savedStateHandleProvider, applicationProvider);
  }

  /**
   * Constructs the view model from values the caller has already resolved, bypassing the
   * providers; the arguments pass to the constructor unchanged and in order.
   */
  public static ChatInfoViewModel newInstance(LocalConfigDataSource localConfigDataSource,
      MessageDataSource messageDataSource, GetGroupChatUsersUseCase getGroupChatUsersUseCase,
      RxBus<Object> globalBus, CompositeImageHelper compositeImageHelper,
      SavedStateHandle savedStateHandle, Application application) {
    return new ChatInfoViewModel(localConfigDataSource, messageDataSource, getGroupChatUsersUseCase, globalBus, compositeImageHelper, savedStateHandle, application);
  }
}
