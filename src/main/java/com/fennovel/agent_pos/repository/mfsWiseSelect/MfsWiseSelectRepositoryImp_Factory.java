/*
 * Produces MfsWiseSelectRepositoryImp objects through Dagger's Factory contract. create wraps a
 * Provider of ApiInterface; get fetches a client from that provider and hands it to newInstance,
 * which simply calls the constructor.
 */
package com.fennovel.agent_pos.repository.mfsWiseSelect;

import com.fennovel.agent_pos.data.remote.ApiInterface;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MfsWiseSelectRepositoryImp_Factory
  implements Factory
{
  private final Provider<ApiInterface> apiInterfaceProvider;
  
  public MfsWiseSelectRepositoryImp_Factory(Provider<ApiInterface> apiInterfaceProvider)
  {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }
  
  public static MfsWiseSelectRepositoryImp_Factory create(Provider<ApiInterface> apiInterfaceProvider)
  {
    return new MfsWiseSelectRepositoryImp_Factory(apiInterfaceProvider);
  }
  
  public static MfsWiseSelectRepositoryImp newInstance(ApiInterface apiInterface)
  {
    return new MfsWiseSelectRepositoryImp(apiInterface);
  }
  
  @Override
  public MfsWiseSelectRepositoryImp get()
  {
    // The provider is queried on each call and nothing is kept, so each get builds a new
    // repository.
    return newInstance(apiInterfaceProvider.get());
  }
}
