/*
 * Activity-level injection component, created anew by each ActivityComponentBuilder.build() and
 * holding references to the root ActivityRetainedComponent, which owns the AppModule, and to the
 * ApplicationComponent above it. Its activity inject methods have empty bodies, so they only
 * satisfy the per-activity injector interfaces. Its working paths are two: handing out a view
 * model factory, built from a fixed key set plus a ViewModelComponentBuilder, and handing out a
 * FragmentComponentBuilder that carries both parents and this instance down to fragments.
 */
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

import dagger.internal.SetBuilder;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ActivityComponent extends ActivityInjectorBase {
  public final ApplicationComponent applicationComponent;

  public final ActivityRetainedComponent activityRetainedComponent;

  /**
   * Alias of this, passed to FragmentComponentBuilder so fragment components reach back to this
   * activity component.
   */
  public final ActivityComponent activityComponent = this;

  public ActivityComponent(ActivityRetainedComponent activityRetainedComponent,
      ApplicationComponent applicationComponent) {
    this.activityRetainedComponent = activityRetainedComponent;
    this.applicationComponent = applicationComponent;
  }

  /**
   * Empty body, so the activity's fields are left as they are; the same holds for each inject
   * method below.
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

  /**
   * Builds a fresh factory on every call, with a new key set and a new ViewModelComponentBuilder
   * over the same two parents. The key set names the view models that may be made here. It must
   * list the same nine view models as the map in ViewModelComponent.getHiltViewModelMap, so adding
   * or removing a view model means changing both.
   */
  @Override
  public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Collect the keys of all view models that can be injected
    SetBuilder viewModelKeys = SetBuilder.newSetBuilder(5);
    viewModelKeys.add(AddGasViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    viewModelKeys.add(ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    viewModelKeys.add(DuePaymentViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    viewModelKeys.add(LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    viewModelKeys.add(MoneyReciptViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    viewModelKeys.add(POSLocationUpdateViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    viewModelKeys.add(RefundViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    viewModelKeys.add(SalesHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    viewModelKeys.add(SearchCustomerViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    Set keySet = viewModelKeys.build();
    // Only the two parents are passed, because the view model component reads its repositories'
    // dependencies through the root's AppModule.
    ViewModelComponentBuilder viewModelComponentBuilder =
        new ViewModelComponentBuilder(activityRetainedComponent, applicationComponent);
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keySet, viewModelComponentBuilder);
  }

  /**
   * Each call returns a new builder; FragmentComponent keeps only the activity component and
   * reaches view models through it.
   */
  @Override
  public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
    return new FragmentComponentBuilder(activityRetainedComponent, applicationComponent, activityComponent);
  }
}
