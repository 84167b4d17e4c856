package com.fennovel.agent_pos.repository;

import com.fennovel.agent_pos.data.remote.ApiInterface;

import i6.a_2;

/**
 * Each get() fetches an ApiInterface from apiProvider and wraps it in a new
 * DeviceChangeRepositoryImp. Nothing is cached in this factory.
 */
public final class DeviceChangeRepositoryImp_Factory implements a_2<DeviceChangeRepositoryImp> {
  private final a_2<ApiInterface> apiProvider;

  public DeviceChangeRepositoryImp_Factory(a_2<ApiInterface> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public DeviceChangeRepositoryImp get() {
    return newInstance(apiProvider.get());
  }

  public static DeviceChangeRepositoryImp_Factory create(a_2<ApiInterface> apiProvider) {
    return new DeviceChangeRepositoryImp_Factory(apiProvider);
  }

  public static DeviceChangeRepositoryImp newInstance(ApiInterface api) {
    return new DeviceChangeRepositoryImp(api);
  }
}
