package com.fennovel.agent_pos.repository.user_manual;

import com.fennovel.agent_pos.data.remote.ApiInterface;

import i6.a_2;

/**
 * Each get() builds a new repository; callers never share one through this factory.
 */
public final class UserManualRepoImp_Factory implements a_2 {
  private final a_2<ApiInterface> apiProvider;

  public UserManualRepoImp_Factory(a_2<ApiInterface> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public UserManualRepoImp get() {
    // apiProvider is asked for an ApiInterface on every call.
    return newInstance(apiProvider.get());
  }

  public static UserManualRepoImp_Factory create(a_2<ApiInterface> apiProvider) {
    return new UserManualRepoImp_Factory(apiProvider);
  }

  /**
   * Builds the repository from a given ApiInterface without any provider.
   */
  public static UserManualRepoImp newInstance(ApiInterface api) {
    return new UserManualRepoImp(api);
  }
}
