/*
 * Builds SalesHistoryViewModel instances for Dagger by passing a repository to the view model's
 * constructor. get asks the provider for a repository on every call, so each call makes a new view
 * model, and create and newInstance offer the same steps as static calls.
 */
package com.fennovel.agent_pos.ui.salesHistory;

import com.fennovel.agent_pos.repository.AppRepository_new;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SalesHistoryViewModel_Factory implements Factory<SalesHistoryViewModel> {
  private final Provider<AppRepository_new> repositoryProvider;

  public SalesHistoryViewModel_Factory(Provider<AppRepository_new> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SalesHistoryViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static SalesHistoryViewModel_Factory create(Provider<AppRepository_new> repositoryProvider) {
    return new SalesHistoryViewModel_Factory(repositoryProvider);
  }

  public static SalesHistoryViewModel newInstance(AppRepository_new repository) {
    return new SalesHistoryViewModel(repository);
  }
}
