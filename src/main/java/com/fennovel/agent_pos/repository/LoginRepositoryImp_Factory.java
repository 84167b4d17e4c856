/*
 * Dagger factory for LoginRepositoryImp. The static create method stores the provider. Each get()
 * call fetches an ApiInterface from it and hands it to newInstance, which constructs a new
 * LoginRepositoryImp.
 */
package com.fennovel.agent_pos.repository;

import com.fennovel.agent_pos.data.remote.ApiInterface;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoginRepositoryImp_Factory implements Factory<LoginRepositoryImp> {
  private final Provider<ApiInterface> apiProvider;

  public LoginRepositoryImp_Factory(Provider<ApiInterface> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public LoginRepositoryImp get() {
    return newInstance(apiProvider.get());
  }

  public static LoginRepositoryImp_Factory create(Provider<ApiInterface> apiProvider) {
    return new LoginRepositoryImp_Factory(apiProvider);
  }

  public static LoginRepositoryImp newInstance(ApiInterface api) {
    return new LoginRepositoryImp(api);
  }
}
