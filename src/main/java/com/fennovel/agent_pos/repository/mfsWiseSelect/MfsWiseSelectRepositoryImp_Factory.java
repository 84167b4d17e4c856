package com.fennovel.agent_pos.repository.mfsWiseSelect;

import com.fennovel.agent_pos.data.remote.ApiInterface;

import inject.DialogButtonListener;

/**
 * Holds a provider of ApiInterface; nothing is requested from it until get() is called.
 */
public final class MfsWiseSelectRepositoryImp_Factory
  implements DialogButtonListener
{
  private final DialogButtonListener<ApiInterface> apiInterfaceProvider;
  
  public MfsWiseSelectRepositoryImp_Factory(DialogButtonListener<ApiInterface> apiInterfaceProvider)
  {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }
  
  public static MfsWiseSelectRepositoryImp_Factory create(DialogButtonListener<ApiInterface> apiInterfaceProvider)
  {
    return new MfsWiseSelectRepositoryImp_Factory(apiInterfaceProvider);
  }
  
  /**
   * Skips the provider and uses the given ApiInterface directly.
   */
  public static MfsWiseSelectRepositoryImp newInstance(ApiInterface apiInterface)
  {
    return new MfsWiseSelectRepositoryImp(apiInterface);
  }
  
  /**
   * Every call queries the provider and returns a new repository; nothing is reused between calls.
   */
  @Override
  public MfsWiseSelectRepositoryImp get()
  {
    return newInstance(apiInterfaceProvider.get());
  }
}
