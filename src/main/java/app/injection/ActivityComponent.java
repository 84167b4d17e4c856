package app.injection;

import com.fennovel.agent_pos.ui.MainActivity;
import com.fennovel.agent_pos.ui.changePassword.ChangePasswordActivity;
import com.fennovel.agent_pos.ui.changePassword.ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory;
import com.fennovel.agent_pos.ui.duePayment.DuePaymentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.fennovel.agent_pos.ui.duePayment.MFSSelectActivity;
import com.fennovel.agent_pos.ui.login.LoginActivity;
import com.fennovel.agent_pos.ui.login.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.fennovel.agent_pos.ui.moneyReceipt.MoneyReceiptActivity;
import com.fennovel.agent_pos.ui.moneyReceipt.MoneyReciptViewModel_HiltModules_KeyModule_ProvideFactory;
import com.fennovel.agent_pos.ui.posLocationUpdate.activity.POSLocationUpdateActivity;
import com.fennovel.agent_pos.ui.posLocationUpdate.viewModel.POSLocationUpdateViewModel_HiltModules_KeyModule_ProvideFactory;
import com.fennovel.agent_pos.ui.salesHistory.SalesHistoryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.fennovel.agent_pos.viewModel.AddGasViewModel_HiltModules_KeyModule_ProvideFactory;
import com.fennovel.agent_pos.viewModel.RefundViewModel_HiltModules_KeyModule_ProvideFactory;
import com.fennovel.agent_pos.viewModel.SearchCustomerViewModel_HiltModules_KeyModule_ProvideFactory;

import e.v_2;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Component for one activity. Every activity inject method here is empty, so no fields of these
 * activities are set from this class.
 */
public final class ActivityComponent extends ActivityInjectorBase {
  public final ApplicationComponent applicationComponent;

  public final ActivityRetainedComponent activityRetainedComponent;

  /**
   * A reference to this component, passed on so that each fragment builder shares the same
   * activity component.
   */
  public final ActivityComponent activityComponent = this;

  public ActivityComponent(ActivityRetainedComponent activityRetainedComponent,
      ApplicationComponent applicationComponent) {
    this.activityRetainedComponent = activityRetainedComponent;
    this.applicationComponent = applicationComponent;
  }

  /**
   * This does nothing. The same holds for every inject method below.
   */
  @Override
  public void injectMainActivity(MainActivity mainActivity) {
  }

  @Override
  public void injectChangePasswordActivity(ChangePasswordActivity changePasswordActivity) {
  }

  @Override
  public void injectMFSSelectActivity(MFSSelectActivity mFSSelectActivity) {
  }

  @Override
  public void injectLoginActivity(LoginActivity loginActivity) {
  }

  @Override
  public void injectMoneyReceiptActivity(MoneyReceiptActivity moneyReceiptActivity) {
  }

  @Override
  public void injectPOSLocationUpdateActivity(
      POSLocationUpdateActivity pOSLocationUpdateActivity) {
  }

  @Override
  public c6.a_2.c_2 a() {
    // Collect the keys of all view models that can be injected
    v_2 viewModelKeys = new v_2(5);
    viewModelKeys.a(AddGasViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    viewModelKeys.a(ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    viewModelKeys.a(DuePaymentViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    viewModelKeys.a(LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    viewModelKeys.a(MoneyReciptViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    viewModelKeys.a(POSLocationUpdateViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    viewModelKeys.a(RefundViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    viewModelKeys.a(SalesHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    viewModelKeys.a(SearchCustomerViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    // No key gives the empty set and one key gives a singleton. Two or more keys are copied into a
    // HashSet, so duplicates collapse and order is lost. The result is unmodifiable in every
    // branch.
    Set keySet = ((List) viewModelKeys.j).isEmpty() ? Collections.emptySet()
        : ((List) viewModelKeys.j).size() == 1 ? Collections.singleton(((List) viewModelKeys.j).get(0))
        : Collections.unmodifiableSet(new HashSet<>((List) viewModelKeys.j));
    // A new builder is made on each call, and neither it nor the key set is cached.
    ViewModelComponentBuilder viewModelComponentBuilder =
        new ViewModelComponentBuilder(activityRetainedComponent, applicationComponent);
    return new c6.a_2.c_2(keySet, viewModelComponentBuilder);
  }

  @Override
  public b6.c_2 b() {
    // Each call returns a new builder that carries this activity component.
    return new FragmentComponentBuilder(activityRetainedComponent, applicationComponent, activityComponent);
  }
}
