/*
 * Builds CreatePostViewModel instances for Dagger's dependency graph by implementing its Factory
 * interface. It holds one javax.inject Provider for each constructor dependency. Each call to get
 * pulls a value from every provider and passes the values to newInstance, which calls the view
 * model's constructor. The create method is a static form of the constructor, and newInstance lets
 * a caller that already holds the dependencies build the view model without providers.
 */
package ru.brivavia.publications.post;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.brivavia.data.device.photo.MediaFilePicker;
import ru.brivavia.domain.auth.LocalConfigDataSource;
import ru.brivavia.domain.device.PhotoDataSource;
import ru.brivavia.domain.device.VideoDataSource;
import ru.brivavia.domain.files.FilesDataSource;
import ru.brivavia.domain.group.GroupsDataSource;
import ru.brivavia.domain.network.response.group.GetGroupsUseCase;
import ru.brivavia.domain.publications.PublicationsDataSource;

/**
 * Keeps no state beyond the eleven final providers, so any number of get calls may share one
 * factory, and each call returns a new view model.
 */
public final class CreatePostViewModel_Factory implements Factory<CreatePostViewModel> {
  /**
   * The fields are declared in the same order as the parameters of the view model's constructor,
   * and get reads them in that order.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<PhotoDataSource> photoDataSourceProvider;

  private final Provider<VideoDataSource> videoDataSourceProvider;

  private final Provider<FilesDataSource> filesDataSourceProvider;

  private final Provider<GroupsDataSource> groupsDataSourceProvider;

  private final Provider<GetGroupsUseCase> getGroupsUseCaseProvider;

  private final Provider<PublicationsDataSource> publicationsDataSourceProvider;

  private final Provider<MediaFilePicker> filesPickerProvider;

  private final Provider<LocalConfigDataSource> localDataSourceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Only stores the providers and calls get on none of them, so no dependency is resolved until
   * the factory's own get runs.
   */
  public CreatePostViewModel_Factory(Provider<Scheduler> uiSchedulerProvider,
      Provider<PhotoDataSource> photoDataSourceProvider,
      Provider<VideoDataSource> videoDataSourceProvider,
      Provider<FilesDataSource> filesDataSourceProvider,
      Provider<GroupsDataSource> groupsDataSourceProvider,
      Provider<GetGroupsUseCase> getGroupsUseCaseProvider,
      Provider<PublicationsDataSource> publicationsDataSourceProvider,
      Provider<MediaFilePicker> filesPickerProvider,
      Provider<LocalConfigDataSource> localDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider) {
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.photoDataSourceProvider = photoDataSourceProvider;
    this.videoDataSourceProvider = videoDataSourceProvider;
    this.filesDataSourceProvider = filesDataSourceProvider;
    this.groupsDataSourceProvider = groupsDataSourceProvider;
    this.getGroupsUseCaseProvider = getGroupsUseCaseProvider;
    this.publicationsDataSourceProvider = publicationsDataSourceProvider;
    this.filesPickerProvider = filesPickerProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CreatePostViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in the order written
    // here. If one of them throws, the later providers are not called and no view model is made.
    return newInstance(uiSchedulerProvider.get(), photoDataSourceProvider.get(), videoDataSourceProvider.get(), filesDataSourceProvider.get(), groupsDataSourceProvider.get(), getGroupsUseCaseProvider.get(), publicationsDataSourceProvider.get(), filesPickerProvider.get(), localDataSourceProvider.get(), savedStateHandleProvider.get(), applicationProvider.get());
  }

  /**
   * Does the same as the public constructor and takes the same eleven providers in the same order.
   */
  public static CreatePostViewModel_Factory create(Provider<Scheduler> uiSchedulerProvider,
      Provider<PhotoDataSource> photoDataSourceProvider,
      Provider<VideoDataSource> videoDataSourceProvider,
      Provider<FilesDataSource> filesDataSourceProvider,
      Provider<GroupsDataSource> groupsDataSourceProvider,
      Provider<GetGroupsUseCase> getGroupsUseCaseProvider,
      Provider<PublicationsDataSource> publicationsDataSourceProvider,
      Provider<MediaFilePicker> filesPickerProvider,
      Provider<LocalConfigDataSource> localDataSourceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider) {
    return new CreatePostViewModel_Factory(uiSchedulerProvider, photoDataSourceProvider, videoDataSourceProvider, filesDataSourceProvider, groupsDataSourceProvider, getGroupsUseCaseProvider, publicationsDataSourceProvider, filesPickerProvider, localDataSourceProvider, savedStateHandleProvider, applicationProvider);
  }

  /**
   * Every parameter has a distinct type, so a change to the view model's constructor signature
   * shows up here as a compile error rather than as wrongly wired arguments.
   */
  public static CreatePostViewModel newInstance(Scheduler uiScheduler,
      PhotoDataSource photoDataSource, VideoDataSource videoDataSource,
      FilesDataSource filesDataSource, GroupsDataSource groupsDataSource,
      GetGroupsUseCase getGroupsUseCase, PublicationsDataSource publicationsDataSource,
      MediaFilePicker filesPicker, LocalConfigDataSource localDataSource,
      SavedStateHandle savedStateHandle, Application application) {
    return new CreatePostViewModel(uiScheduler, photoDataSource, videoDataSource, filesDataSource, groupsDataSource, getGroupsUseCase, publicationsDataSource, filesPicker, localDataSource, savedStateHandle, application);
  }
}
