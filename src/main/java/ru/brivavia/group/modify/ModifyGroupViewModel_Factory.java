/*
 * Builds ModifyGroupViewModel objects for dependency injection. Eight providers are captured at
 * construction. Each get() resolves all of them in a fixed order and passes the results to
 * newInstance, which creates the view model. create wraps the constructor for static use.
 * newInstance accepts already-resolved dependencies, so callers without providers can build the
 * view model directly. Apart from the final provider fields nothing is stored, and every get()
 * call is independent of the previous ones.
 */
package ru.brivavia.group.modify;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.brivavia.data.device.photo.MediaFilePicker;
import ru.brivavia.data.users.StateRepository;
import ru.brivavia.domain.device.PhotoDataSource;
import ru.brivavia.domain.group.GroupsDataSource;
import ru.brivavia.domain.users.UploadAvatar;

/**
 * Serves as Dagger's Factory for ModifyGroupViewModel, so it can stand in for any Provider of that
 * type.
 */
public final class ModifyGroupViewModel_Factory implements Factory<ModifyGroupViewModel> {
  /**
   * Each provider is resolved lazily inside get(). Whether the resulting objects are shared
   * between view models is decided by the bindings' scopes, not here.
   */
  private final Provider<StateRepository> stateRepositoryProvider;

  private final Provider<PhotoDataSource> photoDataSourceProvider;

  private final Provider<GroupsDataSource> groupsDataSourceProvider;

  private final Provider<UploadAvatar> uploadAvatarProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  /**
   * The field name says files picker but its type is MediaFilePicker; the value is passed as the
   * sixth view model argument.
   */
  private final Provider<MediaFilePicker> filesPickerProvider;

  /**
   * Like the other dependencies, the SavedStateHandle comes from its provider on each get(), so
   * every new view model receives whatever that provider returns at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Application> applicationProvider;

  public ModifyGroupViewModel_Factory(Provider<StateRepository> stateRepositoryProvider,
      Provider<PhotoDataSource> photoDataSourceProvider,
      Provider<GroupsDataSource> groupsDataSourceProvider,
      Provider<UploadAvatar> uploadAvatarProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<MediaFilePicker> filesPickerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider) {
    this.stateRepositoryProvider = stateRepositoryProvider;
    this.photoDataSourceProvider = photoDataSourceProvider;
    this.groupsDataSourceProvider = groupsDataSourceProvider;
    this.uploadAvatarProvider = uploadAvatarProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.filesPickerProvider = filesPickerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ModifyGroupViewModel get() {
    // Resolves all eight dependencies in the same order as newInstance's parameters and returns a
    // freshly constructed view model each time. No instance is cached between calls.
    return newInstance(stateRepositoryProvider.get(), photoDataSourceProvider.get(), groupsDataSourceProvider.get(), uploadAvatarProvider.get(), uiSchedulerProvider.get(), filesPickerProvider.get(), savedStateHandleProvider.get(), applicationProvider.get());
  }

  /**
   * Equivalent to the public constructor; it exists as a static entry point and performs no
   * checks.
   */
  public static ModifyGroupViewModel_Factory create(
      Provider<StateRepository> stateRepositoryProvider,
      Provider<PhotoDataSource> photoDataSourceProvider,
      Provider<GroupsDataSource> groupsDataSourceProvider,
      Provider<UploadAvatar> uploadAvatarProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<MediaFilePicker> filesPickerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider) {
    return new ModifyGroupViewModel_Factory(stateRepositoryProvider, photoDataSourceProvider, groupsDataSourceProvider, uploadAvatarProvider, uiSchedulerProvider, filesPickerProvider, savedStateHandleProvider, applicationProvider);
  }

  /**
   * Forwards its eight arguments unchanged and without null checks to the ModifyGroupViewModel
   * constructor.
   */
  public static ModifyGroupViewModel newInstance(StateRepository stateRepository,
      PhotoDataSource photoDataSource, GroupsDataSource groupsDataSource,
      UploadAvatar uploadAvatar, Scheduler uiScheduler, MediaFilePicker filesPicker,
      SavedStateHandle savedStateHandle, Application application) {
    return new ModifyGroupViewModel(stateRepository, photoDataSource, groupsDataSource, uploadAvatar, uiScheduler, filesPicker, savedStateHandle, application);
  }
}
