/*
 * Gathers into one abstract type the interfaces that ActivityComponent must implement, so library
 * code can cast it to each. These are the injectors for six activities, the entry points for the
 * view model factory and the fragment builder, and the library's activity component type.
 */
package app.injection;

import com.fennovel.agent_pos.ui.MainActivity_GeneratedInjector;
import com.fennovel.agent_pos.ui.changePassword.ChangePasswordActivity_GeneratedInjector;
import com.fennovel.agent_pos.ui.duePayment.MFSSelectActivity_GeneratedInjector;
import com.fennovel.agent_pos.ui.login.LoginActivity_GeneratedInjector;
import com.fennovel.agent_pos.ui.moneyReceipt.MoneyReceiptActivity_GeneratedInjector;
import com.fennovel.agent_pos.ui.posLocationUpdate.activity.POSLocationUpdateActivity_GeneratedInjector;

public abstract class ActivityInjectorBase implements MainActivity_GeneratedInjector, ChangePasswordActivity_GeneratedInjector, MFSSelectActivity_GeneratedInjector, LoginActivity_GeneratedInjector, MoneyReceiptActivity_GeneratedInjector, POSLocationUpdateActivity_GeneratedInjector, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.android.components.ActivityComponent, dagger.hilt.internal.GeneratedComponent {
}
