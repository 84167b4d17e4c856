/*
 * Dagger factory that builds MoneyReciptViewModel from four dependencies. It holds one Provider
 * per constructor argument and resolves them only when get() is called, in the order printer
 * repository, printer status repository, dispatcher provider, app repository. It then passes them
 * to the static newInstance. create() and newInstance() let callers build either the factory or
 * the view model directly.
 */
package com.fennovel.agent_pos.ui.moneyReceipt;

import com.fennovel.agent_pos.repository.AppRepository_new;
import com.fennovel.agent_pos.repository.PrinterRepository;
import com.fennovel.agent_pos.repository.printer.PrinterStatusRepository;
import com.fennovel.agent_pos.utils.DispatcherProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MoneyReciptViewModel_Factory implements Factory<MoneyReciptViewModel> {
  /**
   * Providers are stored unresolved, so building the factory does not create any dependency.
   */
  private final Provider<PrinterRepository> printerRepositoryProvider;

  private final Provider<PrinterStatusRepository> printerStatusRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<AppRepository_new> repository_newProvider;

  public MoneyReciptViewModel_Factory(Provider<PrinterRepository> printerRepositoryProvider,
      Provider<PrinterStatusRepository> printerStatusRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<AppRepository_new> repository_newProvider) {
    this.printerRepositoryProvider = printerRepositoryProvider;
    this.printerStatusRepositoryProvider = printerStatusRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.repository_newProvider = repository_newProvider;
  }

  @Override
  public MoneyReciptViewModel get() {
    // Each call builds a new view model; whether the dependencies are shared between calls depends
    // on how each provider is scoped.
    return newInstance(printerRepositoryProvider.get(), printerStatusRepositoryProvider.get(), dispatcherProvider.get(), repository_newProvider.get());
  }

  public static MoneyReciptViewModel_Factory create(
      Provider<PrinterRepository> printerRepositoryProvider,
      Provider<PrinterStatusRepository> printerStatusRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<AppRepository_new> repository_newProvider) {
    return new MoneyReciptViewModel_Factory(printerRepositoryProvider, printerStatusRepositoryProvider, dispatcherProvider, repository_newProvider);
  }

  public static MoneyReciptViewModel newInstance(PrinterRepository printerRepository,
      PrinterStatusRepository printerStatusRepository, DispatcherProvider dispatcherProvider,
      AppRepository_new repository) {
    // Arguments are passed straight through in the view model constructor's order, so the two
    // signatures must stay in step.
    return new MoneyReciptViewModel(printerRepository, printerStatusRepository, dispatcherProvider, repository);
  }
}
