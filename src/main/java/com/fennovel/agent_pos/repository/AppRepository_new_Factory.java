/*
 * Dagger factory for AppRepository_new. Each get() call asks the stored Provider for an
 * ApiInterface and passes it to newInstance, which calls the constructor directly.
 */
package com.fennovel.agent_pos.repository;

import com.fennovel.agent_pos.data.remote.ApiInterface;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppRepository_new_Factory implements Factory<AppRepository_new> {
  private final Provider<ApiInterface> apiServiceProvider;

  public AppRepository_new_Factory(Provider<ApiInterface> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AppRepository_new get() {
    return newInstance(apiServiceProvider.get());
  }

  public static AppRepository_new_Factory create(Provider<ApiInterface> apiServiceProvider) {
    return new AppRepository_new_Factory(apiServiceProvider);
  }

  /**
   * Lets a caller that already holds an ApiInterface skip the provider.
   */
  public static AppRepository_new newInstance(ApiInterface apiService) {
    return new AppRepository_new(apiService);
  }
}
