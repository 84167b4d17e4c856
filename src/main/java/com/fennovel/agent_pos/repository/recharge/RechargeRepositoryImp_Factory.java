/*
 * Creates RechargeRepositoryImp objects for Dagger, taking the ApiInterface from a Provider when
 * get() runs.
 */
package com.fennovel.agent_pos.repository.recharge;

import com.fennovel.agent_pos.data.remote.ApiInterface;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RechargeRepositoryImp_Factory implements Factory {
  private final Provider<ApiInterface> apiProvider;

  public RechargeRepositoryImp_Factory(Provider<ApiInterface> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RechargeRepositoryImp get() {
    return newInstance(apiProvider.get());
  }

  public static RechargeRepositoryImp_Factory create(Provider<ApiInterface> apiProvider) {
    return new RechargeRepositoryImp_Factory(apiProvider);
  }

  /**
   * Builds from an interface already in hand, without the provider.
   */
  public static RechargeRepositoryImp newInstance(ApiInterface api) {
    return new RechargeRepositoryImp(api);
  }
}
