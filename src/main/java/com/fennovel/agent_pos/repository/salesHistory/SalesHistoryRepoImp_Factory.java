package com.fennovel.agent_pos.repository.salesHistory;

import com.fennovel.agent_pos.data.remote.ApiInterface;

import i6.a_2;

/**
 * Each get() builds a new repository; callers never share one through this factory.
 */
public final class SalesHistoryRepoImp_Factory implements a_2 {
  private final a_2<ApiInterface> apiProvider;

  public SalesHistoryRepoImp_Factory(a_2<ApiInterface> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SalesHistoryRepoImp get() {
    // apiProvider is asked for an ApiInterface on every call.
    return newInstance(apiProvider.get());
  }

  public static SalesHistoryRepoImp_Factory create(a_2<ApiInterface> apiProvider) {
    return new SalesHistoryRepoImp_Factory(apiProvider);
  }

  /**
   * Builds the repository from a given ApiInterface without any provider.
   */
  public static SalesHistoryRepoImp newInstance(ApiInterface api) {
    return new SalesHistoryRepoImp(api);
  }
}
