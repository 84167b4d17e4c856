/*
 * Builds MeterCurrentLocationRepositoryImp objects through Dagger's Factory contract. create wraps
 * a Provider of the API client, and each get call pulls a client from that provider and hands it
 * to newInstance, which calls the constructor.
 */
package com.fennovel.agent_pos.repository.geoLocation.meterCurrentLocation;

import com.fennovel.agent_pos.data.remote.ApiInterface;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MeterCurrentLocationRepositoryImp_Factory
  implements Factory
{
  private final Provider<ApiInterface> apiProvider;
  
  public MeterCurrentLocationRepositoryImp_Factory(Provider<ApiInterface> apiProvider)
  {
    this.apiProvider = apiProvider;
  }
  
  public static MeterCurrentLocationRepositoryImp_Factory create(Provider<ApiInterface> apiProvider)
  {
    return new MeterCurrentLocationRepositoryImp_Factory(apiProvider);
  }
  
  public static MeterCurrentLocationRepositoryImp newInstance(ApiInterface api)
  {
    return new MeterCurrentLocationRepositoryImp(api);
  }
  
  @Override
  public MeterCurrentLocationRepositoryImp get()
  {
    // Nothing is cached here, so every call yields a new repository instance.
    return newInstance(apiProvider.get());
  }
}
