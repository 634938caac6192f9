/*
 * Supplies SearchRepository objects through Dagger's Factory interface. Each get() resolves the
 * single SearchApi provider and passes the result to the repository constructor via newInstance;
 * create wraps the constructor.
 */
package ru.brivavia.data.search;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.brivavia.data.network.rest.SearchApi;

public final class SearchRepository_Factory implements Factory<SearchRepository> {
  private final Provider<SearchApi> searchApiProvider;

  public SearchRepository_Factory(Provider<SearchApi> searchApiProvider) {
    this.searchApiProvider = searchApiProvider;
  }

  @Override
  public SearchRepository get() {
    return newInstance(searchApiProvider.get());
  }

  public static SearchRepository_Factory create(Provider<SearchApi> searchApiProvider) {
    return new SearchRepository_Factory(searchApiProvider);
  }

  public static SearchRepository newInstance(SearchApi searchApi) {
    return new SearchRepository(searchApi);
  }
}
