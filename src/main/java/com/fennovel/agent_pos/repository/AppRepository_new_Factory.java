package com.fennovel.agent_pos.repository;

import com.fennovel.agent_pos.data.remote.ApiInterface;

import i6.a_2;

/**
 * Each get() asks the provider for an ApiInterface and builds a new AppRepository_new. No instance
 * is kept between calls.
 */
public final class AppRepository_new_Factory implements a_2<AppRepository_new> {
  private final a_2<ApiInterface> apiServiceProvider;

  public AppRepository_new_Factory(a_2<ApiInterface> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AppRepository_new get() {
    return newInstance(apiServiceProvider.get());
  }

  public static AppRepository_new_Factory create(a_2<ApiInterface> apiServiceProvider) {
    return new AppRepository_new_Factory(apiServiceProvider);
  }

  public static AppRepository_new newInstance(ApiInterface apiService) {
    return new AppRepository_new(apiService);
  }
}
