/*
 * Builds RefundViewModel instances through Dagger's Factory interface from three providers:
 * DispatcherProvider, RefundRepository and AppRepository_new. get reads each provider once per
 * call and hands the values to newInstance, which passes them to the constructor in that fixed
 * order. create and the public constructor are two equal ways to build the factory.
 */
package com.fennovel.agent_pos.viewModel;

import com.fennovel.agent_pos.repository.AppRepository_new;
import com.fennovel.agent_pos.repository.refund.RefundRepository;
import com.fennovel.agent_pos.utils.DispatcherProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RefundViewModel_Factory implements Factory {
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<RefundRepository> refundRepositoryProvider;

  private final Provider<AppRepository_new> repository_newProvider;

  public RefundViewModel_Factory(Provider<DispatcherProvider> dispatcherProvider,
      Provider<RefundRepository> refundRepositoryProvider,
      Provider<AppRepository_new> repository_newProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.refundRepositoryProvider = refundRepositoryProvider;
    this.repository_newProvider = repository_newProvider;
  }

  @Override
  public RefundViewModel get() {
    // The providers are read in argument order on every call, so each RefundViewModel may get new
    // or shared dependencies, depending on how each provider is scoped.
    return newInstance(dispatcherProvider.get(), refundRepositoryProvider.get(), repository_newProvider.get());
  }

  public static RefundViewModel_Factory create(Provider<DispatcherProvider> dispatcherProvider,
      Provider<RefundRepository> refundRepositoryProvider,
      Provider<AppRepository_new> repository_newProvider) {
    return new RefundViewModel_Factory(dispatcherProvider, refundRepositoryProvider, repository_newProvider);
  }

  public static RefundViewModel newInstance(DispatcherProvider dispatcherProvider,
      RefundRepository refundRepository, AppRepository_new repository_new) {
    return new RefundViewModel(dispatcherProvider, refundRepository, repository_new);
  }
}
