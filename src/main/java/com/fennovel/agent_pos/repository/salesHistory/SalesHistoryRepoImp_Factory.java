/*
 * Creates SalesHistoryRepoImp objects for Dagger, taking the ApiInterface from a Provider when
 * get() runs.
 */
package com.fennovel.agent_pos.repository.salesHistory;

import com.fennovel.agent_pos.data.remote.ApiInterface;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SalesHistoryRepoImp_Factory implements Factory {
  private final Provider<ApiInterface> apiProvider;

  public SalesHistoryRepoImp_Factory(Provider<ApiInterface> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SalesHistoryRepoImp get() {
    return newInstance(apiProvider.get());
  }

  public static SalesHistoryRepoImp_Factory create(Provider<ApiInterface> apiProvider) {
    return new SalesHistoryRepoImp_Factory(apiProvider);
  }

  /**
   * Builds from an interface already in hand, without the provider.
   */
  public static SalesHistoryRepoImp newInstance(ApiInterface api) {
    return new SalesHistoryRepoImp(api);
  }
}
