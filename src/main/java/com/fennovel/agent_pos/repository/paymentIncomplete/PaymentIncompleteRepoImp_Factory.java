/*
 * Supplies PaymentIncompleteRepoImp objects through Dagger's Factory contract. create wraps a
 * Provider of ApiInterface, and get asks that provider for a client and hands it to newInstance,
 * which calls the constructor.
 */
package com.fennovel.agent_pos.repository.paymentIncomplete;

import com.fennovel.agent_pos.data.remote.ApiInterface;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PaymentIncompleteRepoImp_Factory
  implements Factory
{
  private final Provider<ApiInterface> apiInterfaceProvider;
  
  public PaymentIncompleteRepoImp_Factory(Provider<ApiInterface> apiInterfaceProvider)
  {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }
  
  public static PaymentIncompleteRepoImp_Factory create(Provider<ApiInterface> apiInterfaceProvider)
  {
    return new PaymentIncompleteRepoImp_Factory(apiInterfaceProvider);
  }
  
  public static PaymentIncompleteRepoImp newInstance(ApiInterface apiInterface)
  {
    return new PaymentIncompleteRepoImp(apiInterface);
  }
  
  @Override
  public PaymentIncompleteRepoImp get()
  {
    // No caching is done here, so every get returns a new repository object.
    return newInstance(apiInterfaceProvider.get());
  }
}
