/*
 * Dagger factory for PrinterRepoImp. Each get() call asks the stored Provider for an ApiInterface
 * and returns a new PrinterRepoImp built by newInstance. The create method only wraps the
 * provider.
 */
package com.fennovel.agent_pos.repository;

import com.fennovel.agent_pos.data.remote.ApiInterface;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PrinterRepoImp_Factory implements Factory<PrinterRepoImp> {
  private final Provider<ApiInterface> apiProvider;

  public PrinterRepoImp_Factory(Provider<ApiInterface> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PrinterRepoImp get() {
    return newInstance(apiProvider.get());
  }

  public static PrinterRepoImp_Factory create(Provider<ApiInterface> apiProvider) {
    return new PrinterRepoImp_Factory(apiProvider);
  }

  /**
   * Skips the provider for callers that already hold an api.
   */
  public static PrinterRepoImp newInstance(ApiInterface api) {
    return new PrinterRepoImp(api);
  }
}
