/*
 * Supplies MediaActivityViewModel objects through Dagger's Factory interface. A media file picker,
 * the Application and the global RxBus are held as providers. Each get() call resolves each of
 * them once and forwards the values through newInstance to the view model constructor.
 */
package ru.brivavia.data.device.photo;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.brivavia.utils.RxBus;

public final class MediaActivityViewModel_Factory implements Factory<MediaActivityViewModel> {
  private final Provider<MediaFilePicker> filesPickerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RxBus<Object>> globalBusProvider;

  public MediaActivityViewModel_Factory(Provider<MediaFilePicker> filesPickerProvider,
      Provider<Application> applicationProvider, Provider<RxBus<Object>> globalBusProvider) {
    this.filesPickerProvider = filesPickerProvider;
    this.applicationProvider = applicationProvider;
    this.globalBusProvider = globalBusProvider;
  }

  /**
   * Returns a new view model on every call. The three provider lookups happen in the order picker,
   * application, bus, which matches the constructor's parameters.
   */
  @Override
  public MediaActivityViewModel get() {
    return newInstance(filesPickerProvider.get(), applicationProvider.get(), globalBusProvider.get());
  }

  public static MediaActivityViewModel_Factory create(
      Provider<MediaFilePicker> filesPickerProvider, Provider<Application> applicationProvider,
      Provider<RxBus<Object>> globalBusProvider) {
    return new MediaActivityViewModel_Factory(filesPickerProvider, applicationProvider, globalBusProvider);
  }

  public static MediaActivityViewModel newInstance(MediaFilePicker filesPicker,
      Application application, RxBus<Object> globalBus) {
    return new MediaActivityViewModel(filesPicker, application, globalBus);
  }
}
