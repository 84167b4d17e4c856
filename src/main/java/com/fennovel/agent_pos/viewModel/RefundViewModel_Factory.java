package com.fennovel.agent_pos.viewModel;

import com.fennovel.agent_pos.repository.AppRepository_new;
import com.fennovel.agent_pos.repository.refund.RefundRepository;
import com.fennovel.agent_pos.utils.DispatcherProvider;

import i6.a_2;

public final class RefundViewModel_Factory implements a_2 {
  private final a_2<DispatcherProvider> dispatcherProvider;

  private final a_2<RefundRepository> refundRepositoryProvider;

  private final a_2<AppRepository_new> repository_newProvider;

  public RefundViewModel_Factory(a_2<DispatcherProvider> dispatcherProvider,
      a_2<RefundRepository> refundRepositoryProvider,
      a_2<AppRepository_new> repository_newProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.refundRepositoryProvider = refundRepositoryProvider;
    this.repository_newProvider = repository_newProvider;
  }

  @Override
  public RefundViewModel get() {
    // Arguments follow the constructor order: dispatcher, refund repository, then app repository.
    // A new RefundViewModel is built on every call.
    return newInstance(dispatcherProvider.get(), refundRepositoryProvider.get(), repository_newProvider.get());
  }

  public static RefundViewModel_Factory create(a_2<DispatcherProvider> dispatcherProvider,
      a_2<RefundRepository> refundRepositoryProvider,
      a_2<AppRepository_new> repository_newProvider) {
    return new RefundViewModel_Factory(dispatcherProvider, refundRepositoryProvider, repository_newProvider);
  }

  /**
   * Static path for callers that already hold all three dependencies, bypassing the providers.
   */
  public static RefundViewModel newInstance(DispatcherProvider dispatcherProvider,
      RefundRepository refundRepository, AppRepository_new repository_new) {
    return new RefundViewModel(dispatcherProvider, refundRepository, repository_new);
  }
}
