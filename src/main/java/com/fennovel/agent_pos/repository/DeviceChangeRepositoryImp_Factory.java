/*
 * Dagger factory for DeviceChangeRepositoryImp. The create method wraps a Provider of
 * ApiInterface. Each get() call then pulls a value from that provider and builds a new repository
 * through newInstance.
 */
package com.fennovel.agent_pos.repository;

import com.fennovel.agent_pos.data.remote.ApiInterface;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeviceChangeRepositoryImp_Factory implements Factory<DeviceChangeRepositoryImp> {
  private final Provider<ApiInterface> apiProvider;

  public DeviceChangeRepositoryImp_Factory(Provider<ApiInterface> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public DeviceChangeRepositoryImp get() {
    return newInstance(apiProvider.get());
  }

  public static DeviceChangeRepositoryImp_Factory create(Provider<ApiInterface> apiProvider) {
    return new DeviceChangeRepositoryImp_Factory(apiProvider);
  }

  /**
   * Constructs directly from an api the caller already has, without any provider.
   */
  public static DeviceChangeRepositoryImp newInstance(ApiInterface api) {
    return new DeviceChangeRepositoryImp(api);
  }
}
