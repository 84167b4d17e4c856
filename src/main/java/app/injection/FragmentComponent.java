/*
 * Fragment-level component that FragmentComponentBuilder builds with only the owning
 * ActivityComponent. Its nine fragment inject methods have empty bodies and leave each fragment's
 * fields untouched. Its one working path is the view model factory, which it borrows from the
 * activity component, so fragments and their activity draw on the same list of view models.
 */
package app.injection;

import com.fennovel.agent_pos.ui.changePassword.ChangePasswordFragment;
import com.fennovel.agent_pos.ui.duePayment.DuePaymentFragment;
import com.fennovel.agent_pos.ui.inspect_card.InspectFragment;
import com.fennovel.agent_pos.ui.recharge_support.RechargeSupportFragment;
import com.fennovel.agent_pos.ui.refund.RefundFragment;
import com.fennovel.agent_pos.ui.salesHistory.SalesHistoryFragment;
import com.fennovel.agent_pos.ui.search_customer.InformationFragment;
import com.fennovel.agent_pos.ui.search_customer.SearchCustomerFragment;
import com.fennovel.agent_pos.ui.user_manual.UserManualFragment;

public final class FragmentComponent extends FragmentInjectorBase {
  public final ActivityComponent activityComponent;

  public FragmentComponent(ActivityComponent activityComponent) {
    this.activityComponent = activityComponent;
  }

  /**
   * Delegates rather than building its own, so each call still gets a new factory from
   * ActivityComponent, with the same key set and parents.
   */
  @Override
  public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return activityComponent.getHiltInternalFactoryFactory();
  }

  /**
   * Empty, like every fragment inject method here.
   */
  @Override
  public void injectChangePasswordFragment(ChangePasswordFragment changePasswordFragment) {
  }

  @Override
  public void injectDuePaymentFragment(DuePaymentFragment duePaymentFragment) {
  }

  @Override
  public void injectInspectFragment(InspectFragment inspectFragment) {
  }

  @Override
  public void injectRechargeSupportFragment(RechargeSupportFragment rechargeSupportFragment) {
  }

  @Override
  public void injectRefundFragment(RefundFragment refundFragment) {
  }

  @Override
  public void injectSalesHistoryFragment(SalesHistoryFragment salesHistoryFragment) {
  }

  @Override
  public void injectInformationFragment(InformationFragment informationFragment) {
  }

  @Override
  public void injectSearchCustomerFragment(SearchCustomerFragment searchCustomerFragment) {
  }

  @Override
  public void injectUserManualFragment(UserManualFragment userManualFragment) {
  }
}
