/*
 * Creates GroupDocsViewModel instances for Dagger from eight providers, one per constructor
 * argument. get() draws one value from each provider in argument order and passes them to
 * newInstance, which calls the constructor directly. As with the other factories here, building
 * the factory calls no provider, and every view model request calls all of them again.
 */
package ru.brivavia.group.docs;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.brivavia.domain.auth.LocalConfigDataSource;
import ru.brivavia.domain.files.FilesDataSource;
import ru.brivavia.domain.files.GetDocsUseCase;
import ru.brivavia.domain.group.GroupsDataSource;
import ru.brivavia.domain.messenger.LoadChatAttachmentsUseCase;

@SuppressWarnings("javadoc")
public final class GroupDocsViewModel_Factory implements Factory<GroupDocsViewModel> {
  private final Provider<GroupsDataSource> groupsDataSourceProvider;

  /**
   * The provider field is named getGroupDocsProvider although it supplies GetDocsUseCase values;
   * it feeds the getGroupDocs constructor argument.
   */
  private final Provider<GetDocsUseCase> getGroupDocsProvider;

  private final Provider<LoadChatAttachmentsUseCase> loadChatAttachmentsUseCaseProvider;

  private final Provider<LocalConfigDataSource> localConfigDataSourceProvider;

  private final Provider<FilesDataSource> filesDataSourceProvider;

  /**
   * The uiScheduler argument of the view model comes from this Scheduler provider.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Keeps the providers exactly as passed, without null checks; a null provider surfaces only when
   * get() dereferences it.
   */
  public GroupDocsViewModel_Factory(Provider<GroupsDataSource> groupsDataSourceProvider,
      Provider<GetDocsUseCase> getGroupDocsProvider,
      Provider<LoadChatAttachmentsUseCase> loadChatAttachmentsUseCaseProvider,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<FilesDataSource> filesDataSourceProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider) {
    this.groupsDataSourceProvider = groupsDataSourceProvider;
    this.getGroupDocsProvider = getGroupDocsProvider;
    this.loadChatAttachmentsUseCaseProvider = loadChatAttachmentsUseCaseProvider;
    this.localConfigDataSourceProvider = localConfigDataSourceProvider;
    this.filesDataSourceProvider = filesDataSourceProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GroupDocsViewModel get() {
    // Arguments are evaluated left to right, so if one provider throws, the providers after it are
    // not called and no view model is built.
    return newInstance(groupsDataSourceProvider.get(), getGroupDocsProvider.get(), loadChatAttachmentsUseCaseProvider.get(), localConfigDataSourceProvider.get(), filesDataSourceProvider.get(), uiSchedulerProvider.get(), savedStateHandleProvider.get(), applicationProvider.get());
  }

  /**
   * Equivalent to calling the constructor, exposed as a static method taking the same eight
   * providers in the same order.
   */
  public static GroupDocsViewModel_Factory create(
      Provider<GroupsDataSource> groupsDataSourceProvider,
      Provider<GetDocsUseCase> getGroupDocsProvider,
      Provider<LoadChatAttachmentsUseCase> loadChatAttachmentsUseCaseProvider,
      Provider<LocalConfigDataSource> localConfigDataSourceProvider,
      Provider<FilesDataSource> filesDataSourceProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider) {
    return new GroupDocsViewModel_Factory(groupsDataSourceProvider, getGroupDocsProvider, loadChatAttachmentsUseCaseProvider, localConfigDataSourceProvider, filesDataSourceProvider, uiSchedulerProvider, savedStateHandleProvider, applicationProvider);
  }

  /**
   * Direct construction path that needs no providers, for cases where the eight dependencies
   * already exist; the arguments pass through unchanged.
   */
  public static GroupDocsViewModel newInstance(GroupsDataSource groupsDataSource,
      GetDocsUseCase getGroupDocs, LoadChatAttachmentsUseCase loadChatAttachmentsUseCase,
      LocalConfigDataSource localConfigDataSource, FilesDataSource filesDataSource,
      Scheduler uiScheduler, SavedStateHandle savedStateHandle, Application application) {
    return new GroupDocsViewModel(groupsDataSource, getGroupDocs, loadChatAttachmentsUseCase, localConfigDataSource, filesDataSource, uiScheduler, savedStateHandle, application);
  }
}
