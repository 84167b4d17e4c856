package com.fennovel.agent_pos.viewModel;

import com.fennovel.agent_pos.repository.AppRepository_new;
import com.fennovel.agent_pos.utils.DispatcherProvider;

import i6.a_2;

public final class AddGasViewModel_Factory implements a_2 {
  private final a_2<DispatcherProvider> dispatcherProvider;

  private final a_2<AppRepository_new> repository_newProvider;

  public AddGasViewModel_Factory(a_2<DispatcherProvider> dispatcherProvider,
      a_2<AppRepository_new> repository_newProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repository_newProvider = repository_newProvider;
  }

  @Override
  public AddGasViewModel get() {
    // Every call builds a new AddGasViewModel from whatever the two providers return at that
    // moment.
    return newInstance(dispatcherProvider.get(), repository_newProvider.get());
  }

  public static AddGasViewModel_Factory create(a_2<DispatcherProvider> dispatcherProvider,
      a_2<AppRepository_new> repository_newProvider) {
    return new AddGasViewModel_Factory(dispatcherProvider, repository_newProvider);
  }

  /**
   * Static, so callers that already hold both dependencies can build the view model without a
   * factory instance.
   */
  public static AddGasViewModel newInstance(DispatcherProvider dispatcherProvider,
      AppRepository_new repository_new) {
    return new AddGasViewModel(dispatcherProvider, repository_new);
  }
}
