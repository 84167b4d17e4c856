package com.fennovel.agent_pos.repository;

import com.fennovel.agent_pos.data.remote.ApiInterface;

import i6.a_2;

/**
 * get() builds a new PrinterRepoImp on every call from whatever apiProvider returns. Instances are
 * never shared through this factory.
 */
public final class PrinterRepoImp_Factory implements a_2<PrinterRepoImp> {
  private final a_2<ApiInterface> apiProvider;

  public PrinterRepoImp_Factory(a_2<ApiInterface> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PrinterRepoImp get() {
    return newInstance(apiProvider.get());
  }

  public static PrinterRepoImp_Factory create(a_2<ApiInterface> apiProvider) {
    return new PrinterRepoImp_Factory(apiProvider);
  }

  public static PrinterRepoImp newInstance(ApiInterface api) {
    return new PrinterRepoImp(api);
  }
}
