/*
 * Collects into one abstract type the interfaces that FragmentComponent must implement, so library
 * code can cast it to each: injectors for nine fragments, the fragment view model factory entry
 * point and the library's fragment component type. A new fragment needing injection means adding
 * its injector interface here and the matching override in FragmentComponent.
 */
package app.injection;

import com.fennovel.agent_pos.ui.changePassword.ChangePasswordFragment_GeneratedInjector;
import com.fennovel.agent_pos.ui.duePayment.DuePaymentFragment_GeneratedInjector;
import com.fennovel.agent_pos.ui.inspect_card.InspectFragment_GeneratedInjector;
import com.fennovel.agent_pos.ui.recharge_support.RechargeSupportFragment_GeneratedInjector;
import com.fennovel.agent_pos.ui.refund.RefundFragment_GeneratedInjector;
import com.fennovel.agent_pos.ui.salesHistory.SalesHistoryFragment_GeneratedInjector;
import com.fennovel.agent_pos.ui.search_customer.InformationFragment_GeneratedInjector;
import com.fennovel.agent_pos.ui.search_customer.SearchCustomerFragment_GeneratedInjector;
import com.fennovel.agent_pos.ui.user_manual.UserManualFragment_GeneratedInjector;

public abstract class FragmentInjectorBase implements ChangePasswordFragment_GeneratedInjector, DuePaymentFragment_GeneratedInjector, InspectFragment_GeneratedInjector, RechargeSupportFragment_GeneratedInjector, RefundFragment_GeneratedInjector, SalesHistoryFragment_GeneratedInjector, InformationFragment_GeneratedInjector, SearchCustomerFragment_GeneratedInjector, UserManualFragment_GeneratedInjector, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.android.components.FragmentComponent, dagger.hilt.internal.GeneratedComponent {
}
