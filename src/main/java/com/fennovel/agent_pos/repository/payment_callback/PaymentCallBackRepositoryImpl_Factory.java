/*
 * Supplies PaymentCallBackRepositoryImpl objects to Dagger, taking the ApiInterface from a
 * Provider only when get() is called.
 */
package com.fennovel.agent_pos.repository.payment_callback;

import com.fennovel.agent_pos.data.remote.ApiInterface;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PaymentCallBackRepositoryImpl_Factory implements Factory {
  private final Provider<ApiInterface> apiProvider;

  public PaymentCallBackRepositoryImpl_Factory(Provider<ApiInterface> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PaymentCallBackRepositoryImpl get() {
    return newInstance(apiProvider.get());
  }

  public static PaymentCallBackRepositoryImpl_Factory create(
      Provider<ApiInterface> apiProvider) {
    return new PaymentCallBackRepositoryImpl_Factory(apiProvider);
  }

  /**
   * Constructs from a given interface directly, without going through the provider.
   */
  public static PaymentCallBackRepositoryImpl newInstance(ApiInterface api) {
    return new PaymentCallBackRepositoryImpl(api);
  }
}
