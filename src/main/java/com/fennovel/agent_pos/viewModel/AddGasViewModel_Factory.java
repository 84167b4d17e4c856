/*
 * Builds AddGasViewModel instances through Dagger's Factory interface. On each get call it takes a
 * DispatcherProvider and an AppRepository_new from their providers and passes both, in that order,
 * to the constructor.
 */
package com.fennovel.agent_pos.viewModel;

import com.fennovel.agent_pos.repository.AppRepository_new;
import com.fennovel.agent_pos.utils.DispatcherProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AddGasViewModel_Factory implements Factory {
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<AppRepository_new> repository_newProvider;

  public AddGasViewModel_Factory(Provider<DispatcherProvider> dispatcherProvider,
      Provider<AppRepository_new> repository_newProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repository_newProvider = repository_newProvider;
  }

  @Override
  public AddGasViewModel get() {
    // Both providers are asked again on every call, so whether the dependencies are shared or new
    // depends on how each provider is scoped.
    return newInstance(dispatcherProvider.get(), repository_newProvider.get());
  }

  public static AddGasViewModel_Factory create(Provider<DispatcherProvider> dispatcherProvider,
      Provider<AppRepository_new> repository_newProvider) {
    return new AddGasViewModel_Factory(dispatcherProvider, repository_newProvider);
  }

  public static AddGasViewModel newInstance(DispatcherProvider dispatcherProvider,
      AppRepository_new repository_new) {
    return new AddGasViewModel(dispatcherProvider, repository_new);
  }
}
