/*
 * Supplies a SingleUseCase taking a String and yielding an Image. get() resolves an
 * UpdateMyUserAvatar and passes it to provideUpdateMyUserAvatar on the shared
 * ApplicationModule.INSTANCE.
 */
package ru.brivavia.internal.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brivavia.domain.base.SingleUseCase;
import ru.brivavia.domain.users.Image;
import ru.brivavia.domain.users.UpdateMyUserAvatar;

public final class ApplicationModule_ProvideUpdateMyUserAvatarFactory implements Factory<SingleUseCase<Image, String>> {
  /**
   * The only dependency; the module itself is reached statically, so the constructor takes no
   * module argument.
   */
  private final Provider<UpdateMyUserAvatar> usecaseProvider;

  public ApplicationModule_ProvideUpdateMyUserAvatarFactory(
      Provider<UpdateMyUserAvatar> usecaseProvider) {
    this.usecaseProvider = usecaseProvider;
  }

  @Override
  public SingleUseCase<Image, String> get() {
    // Resolves the concrete use case on every call and delegates the wrapping to the module.
    return provideUpdateMyUserAvatar(usecaseProvider.get());
  }

  public static ApplicationModule_ProvideUpdateMyUserAvatarFactory create(
      Provider<UpdateMyUserAvatar> usecaseProvider) {
    return new ApplicationModule_ProvideUpdateMyUserAvatarFactory(usecaseProvider);
  }

  public static SingleUseCase<Image, String> provideUpdateMyUserAvatar(UpdateMyUserAvatar usecase) {
    // A null result from the module method triggers a NullPointerException via
    // checkNotNullFromProvides instead of being handed to callers.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideUpdateMyUserAvatar(usecase));
  }
}
