/*
 * Supplies the SingleUseCase that maps SearchFilesUseCase.Params to AttachedFiles. get() resolves
 * a SearchFilesUseCase and passes it to provideSearchFilesUseCase on ApplicationModule.INSTANCE,
 * returning that method's result.
 */
package ru.brivavia.internal.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brivavia.domain.base.SingleUseCase;
import ru.brivavia.domain.files.AttachedFiles;
import ru.brivavia.domain.search.SearchFilesUseCase;

public final class ApplicationModule_ProvideSearchFilesUseCaseFactory implements Factory<SingleUseCase<AttachedFiles, SearchFilesUseCase.Params>> {
  /**
   * No module object is stored, unlike factories that receive one, because the module is reached
   * through its static INSTANCE field.
   */
  private final Provider<SearchFilesUseCase> usecaseProvider;

  public ApplicationModule_ProvideSearchFilesUseCaseFactory(
      Provider<SearchFilesUseCase> usecaseProvider) {
    this.usecaseProvider = usecaseProvider;
  }

  @Override
  public SingleUseCase<AttachedFiles, SearchFilesUseCase.Params> get() {
    // Calls the provider once per get(), so any caching depends on the binding's scope.
    return provideSearchFilesUseCase(usecaseProvider.get());
  }

  public static ApplicationModule_ProvideSearchFilesUseCaseFactory create(
      Provider<SearchFilesUseCase> usecaseProvider) {
    return new ApplicationModule_ProvideSearchFilesUseCaseFactory(usecaseProvider);
  }

  public static SingleUseCase<AttachedFiles, SearchFilesUseCase.Params> provideSearchFilesUseCase(
      SearchFilesUseCase usecase) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // consumers of this binding never receive a null use case.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideSearchFilesUseCase(usecase));
  }
}
