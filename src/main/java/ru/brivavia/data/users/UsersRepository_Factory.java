/*
 * Supplies UsersRepository objects through Dagger's Factory interface. The Context and UserApi
 * providers are stored unresolved. Each get() reads both and passes them through newInstance to
 * the repository constructor, producing a new repository per call.
 */
package ru.brivavia.data.users;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.brivavia.data.network.rest.UserApi;

public final class UsersRepository_Factory implements Factory<UsersRepository> {
  private final Provider<Context> appContextProvider;

  private final Provider<UserApi> userApiProvider;

  public UsersRepository_Factory(Provider<Context> appContextProvider,
      Provider<UserApi> userApiProvider) {
    this.appContextProvider = appContextProvider;
    this.userApiProvider = userApiProvider;
  }

  @Override
  public UsersRepository get() {
    return newInstance(appContextProvider.get(), userApiProvider.get());
  }

  public static UsersRepository_Factory create(Provider<Context> appContextProvider,
      Provider<UserApi> userApiProvider) {
    return new UsersRepository_Factory(appContextProvider, userApiProvider);
  }

  /**
   * Lets callers that already hold a Context and a UserApi build the repository without going
   * through providers.
   */
  public static UsersRepository newInstance(Context appContext, UserApi userApi) {
    return new UsersRepository(appContext, userApi);
  }
}
