/*
 * Builds PublicationsListViewModel instances from fourteen providers covering files, publications,
 * like and pin changes, events, messaging, local config, state, a UI scheduler, a SavedStateHandle
 * and the Application. The constructor and create only store the providers. get asks each provider
 * for a value and hands the results to newInstance, which calls the view model constructor.
 * Nothing is cached, so each get yields a new view model built from whatever objects the providers
 * return at that moment.
 */
package ru.brivavia.publications.group_and_user;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.brivavia.domain.auth.LocalConfigDataSource;
import ru.brivavia.domain.events.EventDataSource;
import ru.brivavia.domain.files.FilesDataSource;
import ru.brivavia.domain.messenger.MessengerDataSource;
import ru.brivavia.domain.publications.ChangePostLike;
import ru.brivavia.domain.publications.ChangePostPin;
import ru.brivavia.domain.publications.GetPublications;
import ru.brivavia.domain.publications.GetPublicationsByTopicLabel;
import ru.brivavia.domain.publications.GetUserPublications;
import ru.brivavia.domain.publications.PublicationsDataSource;
import ru.brivavia.domain.users.StateDataSource;

/**
 * Turns off unchecked warnings for the whole class, which stores only parameterized Provider
 * fields.
 */
@SuppressWarnings("unchecked")
public final class PublicationsListViewModel_Factory implements Factory<PublicationsListViewModel> {
  private final Provider<FilesDataSource> filesDataSourceProvider;

  private final Provider<PublicationsDataSource> publicationsDataSourceProvider;

  private final Provider<GetUserPublications> getUserPublicationsProvider;

  /**
   * Supplies the GetPublications use case, which reaches the view model through the
   * getGroupPublications parameter next to the user and topic-label publication use cases.
   */
  private final Provider<GetPublications> getGroupPublicationsProvider;

  private final Provider<GetPublicationsByTopicLabel> getPublicationsByTopicLabelProvider;

  private final Provider<ChangePostLike> changePostLikeProvider;

  private final Provider<ChangePostPin> changePostPinProvider;

  private final Provider<EventDataSource> eventDataSourceProvider;

  /**
   * Typed as MessengerDataSource; its value is passed on as the messengerRepository argument.
   */
  private final Provider<MessengerDataSource> messengerRepositoryProvider;

  private final Provider<LocalConfigDataSource> localConfigDataSourceProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<StateDataSource> stateDataSourceProvider;

  /**
   * The SavedStateHandle is supplied by a provider like every other dependency. Each get call
   * takes whatever handle the provider returns at that time; the factory neither creates nor keeps
   * one.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Stores the providers without calling or null-checking them. A null provider only shows up as a
   * NullPointerException when get first calls it.
   */
  public PublicationsListViewModel_Factory(Provider<FilesDataSource> filesDataSourceProvider,
      Provider<PublicationsDataSource> publicationsDataSourceProvider,
      Provider<GetUserPublications> getUserPublicationsProvider,
      Provider<GetPublications> getGroupPublicationsProvider,
      Provider<GetPublicationsByTopicLabel> getPublicationsByTopicLabelProvider,
      Provider<ChangePostLike> changePostLikeProvider,
      Provider<ChangePostPin> changePostPinProvider,
      Provider<EventDataSource> eventDataSourceProvider,
      Provider<MessengerDataSource> messengerRepositoryProvider,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<StateDataSource> stateDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Application> applicationProvider) {
    this.filesDataSourceProvider = filesDataSourceProvider;
    this.publicationsDataSourceProvider = publicationsDataSourceProvider;
    this.getUserPublicationsProvider = getUserPublicationsProvider;
    this.getGroupPublicationsProvider = getGroupPublicationsProvider;
    this.getPublicationsByTopicLabelProvider = getPublicationsByTopicLabelProvider;
    this.changePostLikeProvider = changePostLikeProvider;
    this.changePostPinProvider = changePostPinProvider;
    this.eventDataSourceProvider = eventDataSourceProvider;
    this.messengerRepositoryProvider = messengerRepositoryProvider;
    this.localConfigDataSourceProvider = localConfigDataSourceProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.stateDataSourceProvider = stateDataSourceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PublicationsListViewModel get() {
    // Arguments are evaluated left to right, so the providers are asked in constructor-parameter
    // order. If one throws, the later ones are never asked and no view model is built. A
    // successful call returns a new PublicationsListViewModel.
    return newInstance(filesDataSourceProvider.get(), publicationsDataSourceProvider.get(), getUserPublicationsProvider.get(), getGroupPublicationsProvider.get(), getPublicationsByTopicLabelProvider.get(), changePostLikeProvider.get(), changePostPinProvider.get(), eventDataSourceProvider.get(), messengerRepositoryProvider.get(), localConfigDataSourceProvider.get(), uiSchedulerProvider.get(), stateDataSourceProvider.get(), savedStateHandleProvider.get(), applicationProvider.get());
  }

  /**
   * Static equivalent of the constructor: it takes the same fourteen providers in the same order
   * and gives the same result.
   */
  public static PublicationsListViewModel_Factory create(
      Provider<FilesDataSource> filesDataSourceProvider,
      Provider<PublicationsDataSource> publicationsDataSourceProvider,
      Provider<GetUserPublications> getUserPublicationsProvider,
      Provider<GetPublications> getGroupPublicationsProvider,
      Provider<GetPublicationsByTopicLabel> getPublicationsByTopicLabelProvider,
      Provider<ChangePostLike> changePostLikeProvider,
      Provider<ChangePostPin> changePostPinProvider,
      Provider<EventDataSource> eventDataSourceProvider,
      Provider<MessengerDataSource> messengerRepositoryProvider,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<StateDataSource> stateDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Application> applicationProvider) {
    return new PublicationsListViewModel_Factory(filesDataSourceProvider, publicationsDataSourceProvider, getUserPublicationsProvider, getGroupPublicationsProvider, getPublicationsByTopicLabelProvider, changePostLikeProvider, changePostPinProvider, eventDataSourceProvider, messengerRepositoryProvider, localConfigDataSourceProvider, uiSchedulerProvider, stateDataSourceProvider, savedStateHandleProvider, applicationProvider);
  }

  /**
   * Final step shared with get: it passes already-resolved objects, including the
   * SavedStateHandle, straight to the PublicationsListViewModel constructor without touching any
   * provider.
   */
  public static PublicationsListViewModel newInstance(FilesDataSource filesDataSource,
      PublicationsDataSource publicationsDataSource, GetUserPublications getUserPublications,
      GetPublications getGroupPublications,
      GetPublicationsByTopicLabel getPublicationsByTopicLabel, ChangePostLike changePostLike,
      ChangePostPin changePostPin, EventDataSource eventDataSource,
      MessengerDataSource messengerRepository, LocalConfigDataSource localConfigDataSource,
      Scheduler uiScheduler, StateDataSource stateDataSource, SavedStateHandle savedStateHandle,
      Application application) {
    // The argument order here must match the PublicationsListViewModel constructor's parameter
    // order.
    return new PublicationsListViewModel(filesDataSource, publicationsDataSource, getUserPublications, getGroupPublications, getPublicationsByTopicLabel, changePostLike, changePostPin, eventDataSource, messengerRepository, localConfigDataSource, uiScheduler, stateDataSource, savedStateHandle, application);
  }
}
