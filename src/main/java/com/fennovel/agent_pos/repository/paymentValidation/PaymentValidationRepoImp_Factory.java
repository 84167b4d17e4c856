/*
 * Builds PaymentValidationRepoImp objects for Dagger from a Provider of ApiInterface. The
 * interface is looked up only when get() runs, not when the factory is created.
 */
package com.fennovel.agent_pos.repository.paymentValidation;

import com.fennovel.agent_pos.data.remote.ApiInterface;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PaymentValidationRepoImp_Factory implements Factory {
  private final Provider<ApiInterface> apiInterfaceProvider;

  public PaymentValidationRepoImp_Factory(Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  @Override
  public PaymentValidationRepoImp get() {
    return newInstance(apiInterfaceProvider.get());
  }

  public static PaymentValidationRepoImp_Factory create(
      Provider<ApiInterface> apiInterfaceProvider) {
    return new PaymentValidationRepoImp_Factory(apiInterfaceProvider);
  }

  /**
   * Builds straight from an interface already in hand, with no provider involved.
   */
  public static PaymentValidationRepoImp newInstance(ApiInterface apiInterface) {
    return new PaymentValidationRepoImp(apiInterface);
  }
}
