/*
 * Builds PaymentRepositoryImp objects through Dagger's Factory contract: create wraps a Provider
 * of ApiInterface, and get pulls a client from it and passes it to newInstance.
 */
package com.fennovel.agent_pos.repository.payment;

import com.fennovel.agent_pos.data.remote.ApiInterface;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PaymentRepositoryImp_Factory
  implements Factory
{
  private final Provider<ApiInterface> apiProvider;
  
  public PaymentRepositoryImp_Factory(Provider<ApiInterface> apiProvider)
  {
    this.apiProvider = apiProvider;
  }
  
  public static PaymentRepositoryImp_Factory create(Provider<ApiInterface> apiProvider)
  {
    return new PaymentRepositoryImp_Factory(apiProvider);
  }
  
  public static PaymentRepositoryImp newInstance(ApiInterface api)
  {
    return new PaymentRepositoryImp(api);
  }
  
  @Override
  public PaymentRepositoryImp get()
  {
    // Each call creates a new repository; none is cached.
    return newInstance(apiProvider.get());
  }
}
