/*
 * Builds PaymentCancelRepoImp objects through Dagger's Factory contract: create wraps a Provider
 * of ApiInterface, and get takes a client from it and passes it to newInstance.
 */
package com.fennovel.agent_pos.repository.paymentCancel;

import com.fennovel.agent_pos.data.remote.ApiInterface;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PaymentCancelRepoImp_Factory
  implements Factory
{
  private final Provider<ApiInterface> apiProvider;
  
  public PaymentCancelRepoImp_Factory(Provider<ApiInterface> apiProvider)
  {
    this.apiProvider = apiProvider;
  }
  
  public static PaymentCancelRepoImp_Factory create(Provider<ApiInterface> apiProvider)
  {
    return new PaymentCancelRepoImp_Factory(apiProvider);
  }
  
  public static PaymentCancelRepoImp newInstance(ApiInterface api)
  {
    return new PaymentCancelRepoImp(api);
  }
  
  @Override
  public PaymentCancelRepoImp get()
  {
    // Each call returns a new repository; nothing is cached.
    return newInstance(apiProvider.get());
  }
}
