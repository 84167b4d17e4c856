/*
 * Builds ChangePasswordViewModel instances for Dagger: get asks the stored provider for an
 * AppRepository_new on each call and passes it to the constructor, so repository sharing depends
 * on that provider's scope.
 */
package com.fennovel.agent_pos.ui.changePassword;

import com.fennovel.agent_pos.repository.AppRepository_new;

public final class ChangePasswordViewModel_Factory implements javax.inject.Provider<ChangePasswordViewModel> {
  private final javax.inject.Provider<AppRepository_new> repository_newProvider;

  public ChangePasswordViewModel_Factory(javax.inject.Provider<AppRepository_new> repository_newProvider) {
    this.repository_newProvider = repository_newProvider;
  }

  @Override
  public ChangePasswordViewModel get() {
    return newInstance(repository_newProvider.get());
  }

  public static ChangePasswordViewModel_Factory create(
      javax.inject.Provider<AppRepository_new> repository_newProvider) {
    return new ChangePasswordViewModel_Factory(repository_newProvider);
  }

  /**
   * Static path that skips the provider, for callers already holding a repository.
   */
  public static ChangePasswordViewModel newInstance(AppRepository_new repository_new) {
    return new ChangePasswordViewModel(repository_new);
  }
}
