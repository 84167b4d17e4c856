package com.fennovel.agent_pos.repository.refund;

import com.fennovel.agent_pos.data.remote.ApiInterface;

import i6.a_2;

/**
 * Each get() builds a new repository; callers never share one through this factory.
 */
public final class RefundRepositoryImp_Factory implements a_2 {
  private final a_2<ApiInterface> apiProvider;

  public RefundRepositoryImp_Factory(a_2<ApiInterface> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RefundRepositoryImp get() {
    // apiProvider is asked for an ApiInterface on every call.
    return newInstance(apiProvider.get());
  }

  public static RefundRepositoryImp_Factory create(a_2<ApiInterface> apiProvider) {
    return new RefundRepositoryImp_Factory(apiProvider);
  }

  /**
   * Builds the repository from a given ApiInterface without any provider.
   */
  public static RefundRepositoryImp newInstance(ApiInterface api) {
    return new RefundRepositoryImp(api);
  }
}
