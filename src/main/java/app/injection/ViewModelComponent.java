/*
 * Builds the app's nine view models on request. getHiltViewModelMap keys each view model's
 * SwitchingProvider by the view model's full class name. A provider's get() switches on its fixed
 * id to construct the view model with its repositories and dispatcher provider, all drawn from the
 * root component's AppModule. Nothing is cached here: every get() makes a new view model and a new
 * AppRepository_new.
 */
package app.injection;

import androidx.lifecycle.ViewModel;

import com.fennovel.agent_pos.repository.AppRepository_new;
import com.fennovel.agent_pos.repository.PrinterRepoImp;
import com.fennovel.agent_pos.repository.dueInvoice.DuePaymentRespositoryImp;
import com.fennovel.agent_pos.repository.geoLocation.meterCurrentLocation.MeterCurrentLocationRepositoryImp;
import com.fennovel.agent_pos.repository.inspectCard.InspectCardRepositoryImp;
import com.fennovel.agent_pos.repository.mfsWiseSelect.MfsWiseSelectRepositoryImp;
import com.fennovel.agent_pos.repository.paymentInvoice.PaymentInvoiceRepositoryImp;
import com.fennovel.agent_pos.repository.printer.PrinterRepositoryImp;
import com.fennovel.agent_pos.repository.refund.RefundRepositoryImp;
import com.fennovel.agent_pos.ui.changePassword.ChangePasswordViewModel;
import com.fennovel.agent_pos.ui.duePayment.DuePaymentViewModel;
import com.fennovel.agent_pos.ui.login.LoginViewModel;
import com.fennovel.agent_pos.ui.moneyReceipt.MoneyReciptViewModel;
import com.fennovel.agent_pos.ui.posLocationUpdate.viewModel.POSLocationUpdateViewModel;
import com.fennovel.agent_pos.ui.salesHistory.SalesHistoryViewModel;
import com.fennovel.agent_pos.viewModel.AddGasViewModel;
import com.fennovel.agent_pos.viewModel.RefundViewModel;
import com.fennovel.agent_pos.viewModel.SearchCustomerViewModel;

import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

public final class ViewModelComponent extends ViewModelInjectorBase {
  /**
   * Root component whose AppModule supplies every repository argument and dispatcher provider
   * below.
   */
  public final ActivityRetainedComponent activityRetainedComponent;

  /**
   * One provider per view model, each fixed to an id by initialize(); the same nine instances
   * serve every map that getHiltViewModelMap builds.
   */
  public SwitchingProvider<ViewModel> addGasProvider;

  public SwitchingProvider<ViewModel> changePasswordProvider;

  public SwitchingProvider<ViewModel> duePaymentProvider;

  public SwitchingProvider<ViewModel> loginProvider;

  public SwitchingProvider<ViewModel> moneyReceiptProvider;

  public SwitchingProvider<ViewModel> pOSLocationUpdateProvider;

  public SwitchingProvider<ViewModel> refundProvider;

  public SwitchingProvider<ViewModel> salesHistoryProvider;

  public SwitchingProvider<ViewModel> searchCustomerProvider;

  public ViewModelComponent(ActivityRetainedComponent activityRetainedComponent,
      ApplicationComponent applicationComponent) {

    this.activityRetainedComponent = activityRetainedComponent;
    // Runs after the root reference is assigned, because each provider copies that reference when
    // it is created.
    initialize();

  }

  @SuppressWarnings("unchecked")
  private void initialize() {
    // Ids here must match the cases in SwitchingProvider.get, from 0 for AddGasViewModel through 8
    // for SearchCustomerViewModel. A provider given the wrong id would build the wrong view model
    // under its map key.
    this.addGasProvider = new SwitchingProvider<>(activityRetainedComponent, this, 0);
    this.changePasswordProvider = new SwitchingProvider<>(activityRetainedComponent, this, 1);
    this.duePaymentProvider = new SwitchingProvider<>(activityRetainedComponent, this, 2);
    this.loginProvider = new SwitchingProvider<>(activityRetainedComponent, this, 3);
    this.moneyReceiptProvider = new SwitchingProvider<>(activityRetainedComponent, this, 4);
    this.pOSLocationUpdateProvider = new SwitchingProvider<>(activityRetainedComponent, this, 5);
    this.refundProvider = new SwitchingProvider<>(activityRetainedComponent, this, 6);
    this.salesHistoryProvider = new SwitchingProvider<>(activityRetainedComponent, this, 7);
    this.searchCustomerProvider = new SwitchingProvider<>(activityRetainedComponent, this, 8);
  }

  /**
   * Makes a new AppRepository_new from one provideApiInterface() result per call, so each view
   * model built below receives its own instance.
   */
  public static AppRepository_new appRepository(ViewModelComponent viewModelComponent) {
    return new AppRepository_new(viewModelComponent.activityRetainedComponent.retainedDependencies.provideApiInterface());
  }

  /**
   * Returns a new map on each call, but always with the same provider fields. Keys are the view
   * models' full class names as strings, so moving or renaming a view model class means updating
   * its key here. Each key must pair with the provider whose id builds that class.
   */
  @SuppressWarnings("unchecked")
  @Override
  public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
    MapBuilder viewModelProviders = MapBuilder.newMapBuilder(4);
    viewModelProviders.put("com.fennovel.agent_pos.viewModel.AddGasViewModel", addGasProvider);
    viewModelProviders.put("com.fennovel.agent_pos.ui.changePassword.ChangePasswordViewModel", changePasswordProvider);
    viewModelProviders.put("com.fennovel.agent_pos.ui.duePayment.DuePaymentViewModel", duePaymentProvider);
    viewModelProviders.put("com.fennovel.agent_pos.ui.login.LoginViewModel", loginProvider);
    viewModelProviders.put("com.fennovel.agent_pos.ui.moneyReceipt.MoneyReciptViewModel", moneyReceiptProvider);
    viewModelProviders.put("com.fennovel.agent_pos.ui.posLocationUpdate.viewModel.POSLocationUpdateViewModel", pOSLocationUpdateProvider);
    viewModelProviders.put("com.fennovel.agent_pos.viewModel.RefundViewModel", refundProvider);
    viewModelProviders.put("com.fennovel.agent_pos.ui.salesHistory.SalesHistoryViewModel", salesHistoryProvider);
    viewModelProviders.put("com.fennovel.agent_pos.viewModel.SearchCustomerViewModel", searchCustomerProvider);
    return viewModelProviders.build();
  }

  /**
   * Provider that picks which view model to build from its id, so one class serves all nine view
   * models.
   */
  public static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
    public final ActivityRetainedComponent activityRetainedComponent;

    public final ViewModelComponent viewModelComponent;

    /**
     * Chooses the branch in get(); valid values are 0 to 8.
     */
    public final int id;

    public SwitchingProvider(ActivityRetainedComponent activityRetainedComponent,
        ViewModelComponent viewModelComponent, int id) {
      this.activityRetainedComponent = activityRetainedComponent;
      this.viewModelComponent = viewModelComponent;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Example: moneyReceiptProvider has id 4, so get() takes case 4. It returns a
      // MoneyReciptViewModel built from a new PrinterRepoImp, a new PrinterRepositoryImp, the
      // dispatcher provider and a new AppRepository_new.
      switch (id) {
        case 0:
        // The (T) casts are unchecked after erasure. Since the fields are typed
        // SwitchingProvider<ViewModel>, a mismatched class would fail only where the caller uses
        // the result.
        return (T) new AddGasViewModel(activityRetainedComponent.retainedDependencies.provideDispatcherProvider(), appRepository(viewModelComponent));

        case 1:
        return (T) new ChangePasswordViewModel(appRepository(viewModelComponent));

        case 2:
        // The four repositories each receive their own provideApiInterface() result, and the shared
        // AppRepository_new comes last.
        return (T) new DuePaymentViewModel(activityRetainedComponent.retainedDependencies.provideDispatcherProvider(), new DuePaymentRespositoryImp(activityRetainedComponent.retainedDependencies.provideApiInterface()), new MfsWiseSelectRepositoryImp(activityRetainedComponent.retainedDependencies.provideApiInterface()), new PaymentInvoiceRepositoryImp(activityRetainedComponent.retainedDependencies.provideApiInterface()), new InspectCardRepositoryImp(activityRetainedComponent.retainedDependencies.provideApiInterface()), appRepository(viewModelComponent));

        case 3:
        return (T) new LoginViewModel(appRepository(viewModelComponent));

        case 4:
        return (T) new MoneyReciptViewModel(new PrinterRepoImp(activityRetainedComponent.retainedDependencies.provideApiInterface()), new PrinterRepositoryImp(activityRetainedComponent.retainedDependencies.provideApiInterface()), activityRetainedComponent.retainedDependencies.provideDispatcherProvider(), appRepository(viewModelComponent));

        case 5:
        return (T) new POSLocationUpdateViewModel(new MeterCurrentLocationRepositoryImp(activityRetainedComponent.retainedDependencies.provideApiInterface()), activityRetainedComponent.retainedDependencies.provideDispatcherProvider(), appRepository(viewModelComponent));

        case 6:
        return (T) new RefundViewModel(activityRetainedComponent.retainedDependencies.provideDispatcherProvider(), new RefundRepositoryImp(activityRetainedComponent.retainedDependencies.provideApiInterface()), appRepository(viewModelComponent));

        case 7:
        return (T) new SalesHistoryViewModel(appRepository(viewModelComponent));

        case 8:
        return (T) new SearchCustomerViewModel(appRepository(viewModelComponent));

        // Reached only by an id outside 0 to 8, and the id becomes the error's message; for
        // example, id 9 throws AssertionError(9).
        default: throw new AssertionError(id);
      }
    }
  }
}
