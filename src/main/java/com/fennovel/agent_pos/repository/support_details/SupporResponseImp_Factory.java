/*
 * Creates SupporResponseImp objects for Dagger, taking the ApiInterface from a Provider when get()
 * runs.
 */
package com.fennovel.agent_pos.repository.support_details;

import com.fennovel.agent_pos.data.remote.ApiInterface;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SupporResponseImp_Factory implements Factory {
  private final Provider<ApiInterface> apiProvider;

  public SupporResponseImp_Factory(Provider<ApiInterface> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SupporResponseImp get() {
    return newInstance(apiProvider.get());
  }

  public static SupporResponseImp_Factory create(Provider<ApiInterface> apiProvider) {
    return new SupporResponseImp_Factory(apiProvider);
  }

  /**
   * Builds from an interface already in hand, without the provider.
   */
  public static SupporResponseImp newInstance(ApiInterface api) {
    return new SupporResponseImp(api);
  }
}
