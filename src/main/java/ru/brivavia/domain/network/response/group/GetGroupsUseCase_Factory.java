/*
 * Builds GetGroupsUseCase objects for Dagger: the factory holds one Provider per constructor
 * dependency, and each get() call pulls a value from both providers and passes them, groups source
 * first, to newInstance, which calls the use case constructor.
 */
package ru.brivavia.domain.network.response.group;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.brivavia.domain.group.GroupsDataSource;
import ru.brivavia.domain.search.SearchDataSource;

@SuppressWarnings("javadoc")
public final class GetGroupsUseCase_Factory implements Factory<GetGroupsUseCase> {
  private final Provider<GroupsDataSource> groupsDataSourceProvider;

  private final Provider<SearchDataSource> searchDataSourceProvider;

  public GetGroupsUseCase_Factory(Provider<GroupsDataSource> groupsDataSourceProvider,
      Provider<SearchDataSource> searchDataSourceProvider) {
    this.groupsDataSourceProvider = groupsDataSourceProvider;
    this.searchDataSourceProvider = searchDataSourceProvider;
  }

  @Override
  public GetGroupsUseCase get() {
    // Both providers are asked again on every call, so whether two use cases share data sources
    // depends on what those providers return.
    return newInstance(groupsDataSourceProvider.get(), searchDataSourceProvider.get());
  }

  public static GetGroupsUseCase_Factory create(
      Provider<GroupsDataSource> groupsDataSourceProvider,
      Provider<SearchDataSource> searchDataSourceProvider) {
    return new GetGroupsUseCase_Factory(groupsDataSourceProvider, searchDataSourceProvider);
  }

  public static GetGroupsUseCase newInstance(GroupsDataSource groupsDataSource,
      SearchDataSource searchDataSource) {
    return new GetGroupsUseCase(groupsDataSource, searchDataSource);
  }
}
