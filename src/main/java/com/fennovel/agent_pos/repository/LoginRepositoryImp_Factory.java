package com.fennovel.agent_pos.repository;

import com.fennovel.agent_pos.data.remote.ApiInterface;

import i6.a_2;

/**
 * get() builds a new LoginRepositoryImp on every call from whatever apiProvider returns. Instances
 * are never shared through this factory.
 */
public final class LoginRepositoryImp_Factory implements a_2<LoginRepositoryImp> {
  private final a_2<ApiInterface> apiProvider;

  public LoginRepositoryImp_Factory(a_2<ApiInterface> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public LoginRepositoryImp get() {
    return newInstance(apiProvider.get());
  }

  public static LoginRepositoryImp_Factory create(a_2<ApiInterface> apiProvider) {
    return new LoginRepositoryImp_Factory(apiProvider);
  }

  public static LoginRepositoryImp newInstance(ApiInterface api) {
    return new LoginRepositoryImp(api);
  }
}
