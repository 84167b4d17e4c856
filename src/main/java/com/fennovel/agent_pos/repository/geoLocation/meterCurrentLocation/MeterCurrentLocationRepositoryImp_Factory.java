package com.fennovel.agent_pos.repository.geoLocation.meterCurrentLocation;

import com.fennovel.agent_pos.data.remote.ApiInterface;

import inject.DialogButtonListener;

/**
 * Wraps a provider of ApiInterface without calling it; the provider is read only in get().
 */
public final class MeterCurrentLocationRepositoryImp_Factory
  implements DialogButtonListener
{
  private final DialogButtonListener<ApiInterface> apiProvider;
  
  public MeterCurrentLocationRepositoryImp_Factory(DialogButtonListener<ApiInterface> apiProvider)
  {
    this.apiProvider = apiProvider;
  }
  
  public static MeterCurrentLocationRepositoryImp_Factory create(DialogButtonListener<ApiInterface> apiProvider)
  {
    return new MeterCurrentLocationRepositoryImp_Factory(apiProvider);
  }
  
  public static MeterCurrentLocationRepositoryImp newInstance(ApiInterface api)
  {
    return new MeterCurrentLocationRepositoryImp(api);
  }
  
  /**
   * Each call asks the provider anew and builds a fresh repository, so no instance is cached.
   */
  @Override
  public MeterCurrentLocationRepositoryImp get()
  {
    return newInstance(apiProvider.get());
  }
}
