/*
 * Assembles EditGroupChatViewModel instances from eight providers covering photos, local config,
 * files, messages, a global RxBus, a media file picker, saved state and the Application. The
 * providers are stored through the constructor or create and are never replaced. get queries each
 * provider once, in the declared order, and forwards the results to newInstance, which calls the
 * view model's constructor. Each get therefore yields a separate view model, and newInstance can
 * build one from values already in hand.
 */
package ru.brivavia.chat.edit;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.brivavia.data.device.photo.MediaFilePicker;
import ru.brivavia.domain.auth.LocalConfigDataSource;
import ru.brivavia.domain.device.PhotoDataSource;
import ru.brivavia.domain.files.FilesDataSource;
import ru.brivavia.domain.messenger.MessageDataSource;
import ru.brivavia.utils.RxBus;

/**
 * As a Factory, this class is also a Provider of EditGroupChatViewModel.
 */
public final class EditGroupChatViewModel_Factory implements Factory<EditGroupChatViewModel> {
  private final Provider<PhotoDataSource> photoDataSourceProvider;

  private final Provider<LocalConfigDataSource> localDataSourceProvider;

  private final Provider<FilesDataSource> filesDataSourceProvider;

  private final Provider<MessageDataSource> messageDataSourceProvider;

  private final Provider<RxBus<Object>> globalBusProvider;

  private final Provider<MediaFilePicker> filesPickerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Stores the eight providers as given; none is called or null-checked until get runs.
   */
  public EditGroupChatViewModel_Factory(Provider<PhotoDataSource> photoDataSourceProvider,
      Provider<LocalConfigDataSource> localDataSourceProvider,
      Provider<FilesDataSource> filesDataSourceProvider,
      Provider<MessageDataSource> messageDataSourceProvider,
      Provider<RxBus<Object>> globalBusProvider,
      Provider<MediaFilePicker> filesPickerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider) {
    this.photoDataSourceProvider = photoDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.filesDataSourceProvider = filesDataSourceProvider;
    this.messageDataSourceProvider = messageDataSourceProvider;
    this.globalBusProvider = globalBusProvider;
    this.filesPickerProvider = filesPickerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EditGroupChatViewModel get() {
    // Makes eight provider calls, left to right from the photo source to the Application, and
    // sends their results, null included, straight to the constructor.
    return newInstance(photoDataSourceProvider.get(), localDataSourceProvider.get(), filesDataSourceProvider.get(), messageDataSourceProvider.get(), globalBusProvider.get(), filesPickerProvider.get(), savedStateHandleProvider.get(), applicationProvider.get());
  }

  /**
   * Static form of the constructor, with an identical parameter order.
   */
  public static EditGroupChatViewModel_Factory create(
      Provider<PhotoDataSource> photoDataSourceProvider,
      Provider<LocalConfigDataSource> localDataSourceProvider,
      Provider<FilesDataSource> filesDataSourceProvider,
      Provider<MessageDataSource> messageDataSourceProvider,
      Provider<RxBus<Object>> globalBusProvider,
      Provider<MediaFilePicker> filesPickerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider) {
    return new EditGroupChatViewModel_Factory(photoDataSourceProvider, localDataSourceProvider, filesDataSourceProvider, messageDataSourceProvider, globalBusProvider, filesPickerProvider, savedStateHandleProvider, applicationProvider);
  }

  /**
   * Parameter order follows EditGroupChatViewModel's constructor. All eight types differ, so a
   * mismatch after a constructor change shows up as a compile error rather than as a silent swap.
   */
  public static EditGroupChatViewModel newInstance(PhotoDataSource photoDataSource,
      LocalConfigDataSource localDataSource, FilesDataSource filesDataSource,
      MessageDataSource messageDataSource, RxBus<Object> globalBus,
      MediaFilePicker filesPicker, SavedStateHandle savedStateHandle, Application application) {
    return new EditGroupChatViewModel(photoDataSource, localDataSource, filesDataSource, messageDataSource, globalBus, filesPicker, savedStateHandle, application);
  }
}
