/*
 * Creates PrinterRepositoryImp objects for Dagger, reading the ApiInterface from a Provider only
 * at get() time.
 */
package com.fennovel.agent_pos.repository.printer;

import com.fennovel.agent_pos.data.remote.ApiInterface;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PrinterRepositoryImp_Factory implements Factory {
  private final Provider<ApiInterface> apiInterfaceProvider;

  public PrinterRepositoryImp_Factory(Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  @Override
  public PrinterRepositoryImp get() {
    return newInstance(apiInterfaceProvider.get());
  }

  public static PrinterRepositoryImp_Factory create(Provider<ApiInterface> apiInterfaceProvider) {
    return new PrinterRepositoryImp_Factory(apiInterfaceProvider);
  }

  /**
   * Builds from an interface the caller already has, skipping the provider lookup entirely.
   */
  public static PrinterRepositoryImp newInstance(ApiInterface apiInterface) {
    return new PrinterRepositoryImp(apiInterface);
  }
}
