/*
 * Creates RefundRepositoryImp objects for Dagger, taking the ApiInterface from a Provider when
 * get() runs.
 */
package com.fennovel.agent_pos.repository.refund;

import com.fennovel.agent_pos.data.remote.ApiInterface;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RefundRepositoryImp_Factory implements Factory {
  private final Provider<ApiInterface> apiProvider;

  public RefundRepositoryImp_Factory(Provider<ApiInterface> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RefundRepositoryImp get() {
    return newInstance(apiProvider.get());
  }

  public static RefundRepositoryImp_Factory create(Provider<ApiInterface> apiProvider) {
    return new RefundRepositoryImp_Factory(apiProvider);
  }

  /**
   * Builds from an interface already in hand, without the provider.
   */
  public static RefundRepositoryImp newInstance(ApiInterface api) {
    return new RefundRepositoryImp(api);
  }
}
