/*
 * Supplies GroupViewModel instances to Dagger from twelve providers, one per constructor argument.
 * get() pulls a value from every provider and forwards them through newInstance, which calls the
 * view model constructor with the arguments in the same order. create and the public constructor
 * are two equivalent ways to build the factory. newInstance can also be called directly with
 * ready-made objects, bypassing the providers entirely.
 */
package ru.brivavia.group;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.google.gson.Gson;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.brivavia.data.device.photo.MediaFilePicker;
import ru.brivavia.data.users.GetGroupParticipants;
import ru.brivavia.domain.auth.LocalConfigDataSource;
import ru.brivavia.domain.device.PhotoDataSource;
import ru.brivavia.domain.group.ChangeJoinGroupState;
import ru.brivavia.domain.group.GroupsDataSource;
import ru.brivavia.domain.network.response.group.GetGroupsModerateUseCase;
import ru.brivavia.domain.users.UploadAvatar;

@SuppressWarnings("javadoc")
public final class GroupViewModel_Factory implements Factory<GroupViewModel> {
  /**
   * Each field holds the provider for one constructor argument and is named after that argument.
   */
  private final Provider<GroupsDataSource> groupsDataSourceProvider;

  private final Provider<GetGroupsModerateUseCase> getGroupsModerateUseCaseProvider;

  private final Provider<LocalConfigDataSource> localDataSourceProvider;

  private final Provider<GetGroupParticipants> getGroupParticipantsProvider;

  private final Provider<ChangeJoinGroupState> changeJoinGroupStateProvider;

  private final Provider<UploadAvatar> uploadAvatarProvider;

  private final Provider<MediaFilePicker> filesPickerProvider;

  private final Provider<PhotoDataSource> photoDataSourceProvider;

  /**
   * The Scheduler handed to the view model as its uiScheduler argument comes from this provider.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Supplies the Gson instance passed to the view model; each get() call requests it anew from
   * this provider.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Stores the twelve providers without calling them; values are requested only when get() runs,
   * once per created view model.
   */
  public GroupViewModel_Factory(Provider<GroupsDataSource> groupsDataSourceProvider,
      Provider<GetGroupsModerateUseCase> getGroupsModerateUseCaseProvider,
      Provider<LocalConfigDataSource> localDataSourceProvider,
      Provider<GetGroupParticipants> getGroupParticipantsProvider,
      Provider<ChangeJoinGroupState> changeJoinGroupStateProvider,
      Provider<UploadAvatar> uploadAvatarProvider, Provider<MediaFilePicker> filesPickerProvider,
      Provider<PhotoDataSource> photoDataSourceProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.groupsDataSourceProvider = groupsDataSourceProvider;
    this.getGroupsModerateUseCaseProvider = getGroupsModerateUseCaseProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.getGroupParticipantsProvider = getGroupParticipantsProvider;
    this.changeJoinGroupStateProvider = changeJoinGroupStateProvider;
    this.uploadAvatarProvider = uploadAvatarProvider;
    this.filesPickerProvider = filesPickerProvider;
    this.photoDataSourceProvider = photoDataSourceProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GroupViewModel get() {
    // Every provider's get() runs before the constructor, left to right in argument order, so if
    // any provider throws, the ones after it are not called and no view model is created.
    return newInstance(groupsDataSourceProvider.get(), getGroupsModerateUseCaseProvider.get(), localDataSourceProvider.get(), getGroupParticipantsProvider.get(), changeJoinGroupStateProvider.get(), uploadAvatarProvider.get(), filesPickerProvider.get(), photoDataSourceProvider.get(), uiSchedulerProvider.get(), savedStateHandleProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same twelve providers in the same order.
   */
  public static GroupViewModel_Factory create(
      Provider<GroupsDataSource> groupsDataSourceProvider,
      Provider<GetGroupsModerateUseCase> getGroupsModerateUseCaseProvider,
      Provider<LocalConfigDataSource> localDataSourceProvider,
      Provider<GetGroupParticipants> getGroupParticipantsProvider,
      Provider<ChangeJoinGroupState> changeJoinGroupStateProvider,
      Provider<UploadAvatar> uploadAvatarProvider, Provider<MediaFilePicker> filesPickerProvider,
      Provider<PhotoDataSource> photoDataSourceProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new GroupViewModel_Factory(groupsDataSourceProvider, getGroupsModerateUseCaseProvider, localDataSourceProvider, getGroupParticipantsProvider, changeJoinGroupStateProvider, uploadAvatarProvider, filesPickerProvider, photoDataSourceProvider, uiSchedulerProvider, savedStateHandleProvider, gsonProvider, applicationProvider);
  }

  /**
   * Passes its twelve arguments to the view model constructor unchanged and in the same order,
   * with no null checks, so manual wiring or tests can build a GroupViewModel without any
   * Provider.
   */
  public static GroupViewModel newInstance(GroupsDataSource groupsDataSource,
      GetGroupsModerateUseCase getGroupsModerateUseCase,
      LocalConfigDataSource localDataSource, GetGroupParticipants getGroupParticipants,
      ChangeJoinGroupState changeJoinGroupState, UploadAvatar uploadAvatar,
      MediaFilePicker filesPicker, PhotoDataSource photoDataSource, Scheduler uiScheduler,
      SavedStateHandle savedStateHandle, Gson gson, Application application) {
    return new GroupViewModel(groupsDataSource, getGroupsModerateUseCase, localDataSource, getGroupParticipants, changeJoinGroupState, uploadAvatar, filesPicker, photoDataSource, uiScheduler, savedStateHandle, gson, application);
  }
}
