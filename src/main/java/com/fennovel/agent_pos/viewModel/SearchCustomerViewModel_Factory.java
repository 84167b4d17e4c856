package com.fennovel.agent_pos.viewModel;

import com.fennovel.agent_pos.repository.AppRepository_new;

import i6.a_2;

public final class SearchCustomerViewModel_Factory implements a_2 {
  private final a_2<AppRepository_new> repository_newProvider;

  public SearchCustomerViewModel_Factory(a_2<AppRepository_new> repository_newProvider) {
    this.repository_newProvider = repository_newProvider;
  }

  @Override
  public SearchCustomerViewModel get() {
    // Each call builds a new SearchCustomerViewModel from the repository the provider returns at
    // that moment.
    return newInstance(repository_newProvider.get());
  }

  public static SearchCustomerViewModel_Factory create(
      a_2<AppRepository_new> repository_newProvider) {
    return new SearchCustomerViewModel_Factory(repository_newProvider);
  }

  /**
   * Static, so code holding the repository directly can build the view model without a factory.
   */
  public static SearchCustomerViewModel newInstance(AppRepository_new repository_new) {
    return new SearchCustomerViewModel(repository_new);
  }
}
