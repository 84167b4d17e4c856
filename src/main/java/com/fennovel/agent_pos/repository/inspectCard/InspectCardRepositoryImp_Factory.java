/*
 * Supplies InspectCardRepositoryImp objects through Dagger's Factory contract. create wraps a
 * Provider of ApiInterface, and get asks that provider for a client and passes it to newInstance,
 * which runs the constructor.
 */
package com.fennovel.agent_pos.repository.inspectCard;

import com.fennovel.agent_pos.data.remote.ApiInterface;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class InspectCardRepositoryImp_Factory
  implements Factory
{
  private final Provider<ApiInterface> apiInterfaceProvider;
  
  public InspectCardRepositoryImp_Factory(Provider<ApiInterface> apiInterfaceProvider)
  {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }
  
  public static InspectCardRepositoryImp_Factory create(Provider<ApiInterface> apiInterfaceProvider)
  {
    return new InspectCardRepositoryImp_Factory(apiInterfaceProvider);
  }
  
  public static InspectCardRepositoryImp newInstance(ApiInterface apiInterface)
  {
    return new InspectCardRepositoryImp(apiInterface);
  }
  
  @Override
  public InspectCardRepositoryImp get()
  {
    // No caching happens here, so every get returns a fresh repository object.
    return newInstance(apiInterfaceProvider.get());
  }
}
