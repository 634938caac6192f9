/*
 * Builds ChatsFragmentViewModel instances on demand from nine Provider objects, one for each
 * constructor argument. The providers are captured once, through the constructor or through
 * create, and are never replaced. Each call to get asks every provider for one value and hands the
 * nine results to newInstance, which calls the view model's constructor. Nothing is cached apart
 * from the providers, so every get returns a new view model. newInstance can also be called
 * directly by code that already holds the nine dependencies.
 */
package ru.brivavia.chat.chats.list;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.brivavia.chat.network.ConnectionService;
import ru.brivavia.domain.auth.LocalConfigDataSource;
import ru.brivavia.domain.messenger.GetBotCreatedChatsUseCase;
import ru.brivavia.domain.messenger.GetChatListUseCase;
import ru.brivavia.domain.messenger.MessageDataSource;
import ru.brivavia.utils.RxBus;
import ru.brivavia.utils.helpers.CompositeImageHelper;

/**
 * Because a Dagger Factory is itself a Provider of ChatsFragmentViewModel, an instance can be
 * passed wherever such a provider is expected.
 */
public final class ChatsFragmentViewModel_Factory implements Factory<ChatsFragmentViewModel> {
  /**
   * Every field is final and set only in the constructor, and no provider is called until get
   * runs.
   */
  private final Provider<RxBus<Object>> globalBusProvider;

  private final Provider<LocalConfigDataSource> localConfigDataSourceProvider;

  private final Provider<ConnectionService> connectionServiceProvider;

  private final Provider<MessageDataSource> messageDataSourceProvider;

  private final Provider<CompositeImageHelper> imageHelperProvider;

  private final Provider<GetChatListUseCase> getChatListUseCaseProvider;

  private final Provider<GetBotCreatedChatsUseCase> getBotCreatedChatsUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Stores the nine providers as given, without calling them or checking them for null, so a null
   * provider only fails later, when get dereferences it.
   */
  public ChatsFragmentViewModel_Factory(Provider<RxBus<Object>> globalBusProvider,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<ConnectionService> connectionServiceProvider,
      Provider<MessageDataSource> messageDataSourceProvider,
      Provider<CompositeImageHelper> imageHelperProvider,
      Provider<GetChatListUseCase> getChatListUseCaseProvider,
      Provider<GetBotCreatedChatsUseCase> getBotCreatedChatsUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider) {
    this.globalBusProvider = globalBusProvider;
    this.localConfigDataSourceProvider = localConfigDataSourceProvider;
    this.connectionServiceProvider = connectionServiceProvider;
    this.messageDataSourceProvider = messageDataSourceProvider;
    this.imageHelperProvider = imageHelperProvider;
    this.getChatListUseCaseProvider = getChatListUseCaseProvider;
    this.getBotCreatedChatsUseCaseProvider = getBotCreatedChatsUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ChatsFragmentViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in field order, from
    // the bus to the Application. Whatever each one returns, null included, reaches the
    // constructor unchanged.
    return newInstance(globalBusProvider.get(), localConfigDataSourceProvider.get(), connectionServiceProvider.get(), messageDataSourceProvider.get(), imageHelperProvider.get(), getChatListUseCaseProvider.get(), getBotCreatedChatsUseCaseProvider.get(), savedStateHandleProvider.get(), applicationProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same providers in the same order.
   */
  public static ChatsFragmentViewModel_Factory create(
      Provider<RxBus<Object>> globalBusProvider,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<ConnectionService> connectionServiceProvider,
      Provider<MessageDataSource> messageDataSourceProvider,
      Provider<CompositeImageHelper> imageHelperProvider,
      Provider<GetChatListUseCase> getChatListUseCaseProvider,
      Provider<GetBotCreatedChatsUseCase> getBotCreatedChatsUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider) {
    return new ChatsFragmentViewModel_Factory(globalBusProvider, localConfigDataSourceProvider, connectionServiceProvider, messageDataSourceProvider, imageHelperProvider, getChatListUseCaseProvider, getBotCreatedChatsUseCaseProvider, savedStateHandleProvider, applicationProvider);
  }

  /**
   * The parameter order mirrors the ChatsFragmentViewModel constructor argument for argument. All
   * nine types differ, so if that constructor changes, a mismatch here, in get or in create shows
   * up as a compile error rather than as a silent swap.
   */
  public static ChatsFragmentViewModel newInstance(RxBus<Object> globalBus,
      LocalConfigDataSource localConfigDataSource, ConnectionService connectionService,
      MessageDataSource messageDataSource, CompositeImageHelper imageHelper,
      GetChatListUseCase getChatListUseCase, GetBotCreatedChatsUseCase getBotCreatedChatsUseCase,
      SavedStateHandle savedStateHandle, Application application) {
    return new ChatsFragmentViewModel(globalBus, localConfigDataSource, connectionService, messageDataSource, imageHelper, getChatListUseCase, getBotCreatedChatsUseCase, savedStateHandle, application);
  }
}
