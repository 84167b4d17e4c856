/*
 * Creates UserManualRepoImp objects for Dagger, taking the ApiInterface from a Provider when get()
 * runs.
 */
package com.fennovel.agent_pos.repository.user_manual;

import com.fennovel.agent_pos.data.remote.ApiInterface;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserManualRepoImp_Factory implements Factory {
  private final Provider<ApiInterface> apiProvider;

  public UserManualRepoImp_Factory(Provider<ApiInterface> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public UserManualRepoImp get() {
    return newInstance(apiProvider.get());
  }

  public static UserManualRepoImp_Factory create(Provider<ApiInterface> apiProvider) {
    return new UserManualRepoImp_Factory(apiProvider);
  }

  /**
   * Builds from an interface already in hand, without the provider.
   */
  public static UserManualRepoImp newInstance(ApiInterface api) {
    return new UserManualRepoImp(api);
  }
}
