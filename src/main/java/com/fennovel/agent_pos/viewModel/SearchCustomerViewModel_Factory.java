/*
 * Builds SearchCustomerViewModel instances through Dagger's Factory interface. Its only dependency
 * is an AppRepository_new, taken from its provider on every get call.
 */
package com.fennovel.agent_pos.viewModel;

import com.fennovel.agent_pos.repository.AppRepository_new;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchCustomerViewModel_Factory implements Factory {
  private final Provider<AppRepository_new> repository_newProvider;

  public SearchCustomerViewModel_Factory(Provider<AppRepository_new> repository_newProvider) {
    this.repository_newProvider = repository_newProvider;
  }

  @Override
  public SearchCustomerViewModel get() {
    return newInstance(repository_newProvider.get());
  }

  public static SearchCustomerViewModel_Factory create(
      Provider<AppRepository_new> repository_newProvider) {
    return new SearchCustomerViewModel_Factory(repository_newProvider);
  }

  /**
   * This static path skips the provider, for callers that already hold a repository instance and
   * need only the constructor call.
   */
  public static SearchCustomerViewModel newInstance(AppRepository_new repository_new) {
    return new SearchCustomerViewModel(repository_new);
  }
}
