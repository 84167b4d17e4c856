/*
 * Builds DuePaymentViewModel instances for dependency injection from six providers: a
 * DispatcherProvider and five repositories. create wraps the providers in a factory; each get()
 * pulls a value from every provider and hands them to newInstance, which calls the constructor.
 * The factory keeps no ViewModel, so whether instances are shared depends on the caller and the
 * providers, not on this class.
 */
package com.fennovel.agent_pos.ui.duePayment;

import com.fennovel.agent_pos.repository.AppRepository_new;
import com.fennovel.agent_pos.repository.dueInvoice.DueInvoiceRepository;
import com.fennovel.agent_pos.repository.inspectCard.InspectCardRepository;
import com.fennovel.agent_pos.repository.mfsWiseSelect.MfsWiseSelectRepository;
import com.fennovel.agent_pos.repository.paymentInvoice.PaymentInvoiceRepository;
import com.fennovel.agent_pos.utils.DispatcherProvider;

import javax.inject.Provider;

public final class DuePaymentViewModel_Factory implements Provider<DuePaymentViewModel> {
  /**
   * Providers are held, not resolved, at construction; they are asked for values only when get()
   * runs.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<DueInvoiceRepository> dueInvoiceRepositoryProvider;

  private final Provider<MfsWiseSelectRepository> mfsWiseSelectRepositoryProvider;

  private final Provider<PaymentInvoiceRepository> paymentInvoiceRepositoryProvider;

  private final Provider<InspectCardRepository> inspectCardRepositoryProvider;

  private final Provider<AppRepository_new> repository_newProvider;

  public DuePaymentViewModel_Factory(Provider<DispatcherProvider> dispatcherProvider,
      Provider<DueInvoiceRepository> dueInvoiceRepositoryProvider,
      Provider<MfsWiseSelectRepository> mfsWiseSelectRepositoryProvider,
      Provider<PaymentInvoiceRepository> paymentInvoiceRepositoryProvider,
      Provider<InspectCardRepository> inspectCardRepositoryProvider,
      Provider<AppRepository_new> repository_newProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.dueInvoiceRepositoryProvider = dueInvoiceRepositoryProvider;
    this.mfsWiseSelectRepositoryProvider = mfsWiseSelectRepositoryProvider;
    this.paymentInvoiceRepositoryProvider = paymentInvoiceRepositoryProvider;
    this.inspectCardRepositoryProvider = inspectCardRepositoryProvider;
    this.repository_newProvider = repository_newProvider;
  }

  @Override
  public DuePaymentViewModel get() {
    return newInstance(dispatcherProvider.get(), dueInvoiceRepositoryProvider.get(), mfsWiseSelectRepositoryProvider.get(), paymentInvoiceRepositoryProvider.get(), inspectCardRepositoryProvider.get(), repository_newProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it does no caching, so two calls with the
   * same providers give two factories.
   */
  public static DuePaymentViewModel_Factory create(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<DueInvoiceRepository> dueInvoiceRepositoryProvider,
      Provider<MfsWiseSelectRepository> mfsWiseSelectRepositoryProvider,
      Provider<PaymentInvoiceRepository> paymentInvoiceRepositoryProvider,
      Provider<InspectCardRepository> inspectCardRepositoryProvider,
      Provider<AppRepository_new> repository_newProvider) {
    return new DuePaymentViewModel_Factory(dispatcherProvider, dueInvoiceRepositoryProvider, mfsWiseSelectRepositoryProvider, paymentInvoiceRepositoryProvider, inspectCardRepositoryProvider, repository_newProvider);
  }

  /**
   * Builds a ViewModel from ready values without providers; arguments go straight to the
   * constructor in the same order.
   */
  public static DuePaymentViewModel newInstance(DispatcherProvider dispatcherProvider,
      DueInvoiceRepository dueInvoiceRepository, MfsWiseSelectRepository mfsWiseSelectRepository,
      PaymentInvoiceRepository paymentInvoiceRepository,
      InspectCardRepository inspectCardRepository,
      AppRepository_new repository_new) {
    return new DuePaymentViewModel(dispatcherProvider, dueInvoiceRepository, mfsWiseSelectRepository, paymentInvoiceRepository, inspectCardRepository, repository_new);
  }
}
