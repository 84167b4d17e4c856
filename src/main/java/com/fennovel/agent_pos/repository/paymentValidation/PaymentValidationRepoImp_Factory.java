package com.fennovel.agent_pos.repository.paymentValidation;

import com.fennovel.agent_pos.data.remote.ApiInterface;

import i6.a_2;

/**
 * Each get() builds a new repository, so callers never share one through this factory.
 */
public final class PaymentValidationRepoImp_Factory implements a_2 {
  private final a_2<ApiInterface> apiInterfaceProvider;

  public PaymentValidationRepoImp_Factory(a_2<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  @Override
  public PaymentValidationRepoImp get() {
    // The ApiInterface is fetched on every call, not once when the factory is built.
    return newInstance(apiInterfaceProvider.get());
  }

  public static PaymentValidationRepoImp_Factory create(
      a_2<ApiInterface> apiInterfaceProvider) {
    return new PaymentValidationRepoImp_Factory(apiInterfaceProvider);
  }

  /**
   * Builds the repository from a given ApiInterface without going through any provider.
   */
  public static PaymentValidationRepoImp newInstance(ApiInterface apiInterface) {
    return new PaymentValidationRepoImp(apiInterface);
  }
}
