/*
 * Produces PaymentInvoiceRepositoryImp objects through Dagger's Factory contract. create wraps a
 * Provider of ApiInterface; get fetches a client from that provider and passes it to newInstance,
 * which simply runs the constructor.
 */
package com.fennovel.agent_pos.repository.paymentInvoice;

import com.fennovel.agent_pos.data.remote.ApiInterface;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PaymentInvoiceRepositoryImp_Factory
  implements Factory
{
  private final Provider<ApiInterface> apiInterfaceProvider;
  
  public PaymentInvoiceRepositoryImp_Factory(Provider<ApiInterface> apiInterfaceProvider)
  {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }
  
  public static PaymentInvoiceRepositoryImp_Factory create(Provider<ApiInterface> apiInterfaceProvider)
  {
    return new PaymentInvoiceRepositoryImp_Factory(apiInterfaceProvider);
  }
  
  public static PaymentInvoiceRepositoryImp newInstance(ApiInterface apiInterface)
  {
    return new PaymentInvoiceRepositoryImp(apiInterface);
  }
  
  @Override
  public PaymentInvoiceRepositoryImp get()
  {
    // The provider is queried on each call and nothing is kept, so every get builds a new
    // repository.
    return newInstance(apiInterfaceProvider.get());
  }
}
