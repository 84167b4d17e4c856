/*
 * Sends a click to one of several handlers, chosen by the action code given at construction, and
 * casts target to the type that code expects. Two codes connect to a printer with the PRINT_TEST
 * callback. One toggles password visibility on a text field. The rest forward the click to static
 * handlers in app screens. Pairing a code with a target of another type fails with a
 * ClassCastException when the view is clicked.
 */
package app.ui.click;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.anggastudio.printama.ChoosePrinterActivity;
import com.anggastudio.printama.DeviceListFragment;
import com.anggastudio.printama.Printama;
import com.fennovel.agent_pos.ui.aboutPos.AboutPosFragment;
import com.fennovel.agent_pos.ui.homepage.HomeFragment;
import com.fennovel.agent_pos.ui.inspect_card.InspectFragment;
import com.fennovel.agent_pos.ui.moneyReceipt.MoneyReceiptActivity;
import com.fennovel.agent_pos.ui.user_manual.UserManualFragment;

import com.google.android.material.textfield.PasswordToggleEndIconDelegate;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                // Builds a Printama from the activity and its field j, stores it in the static
                // Printama.b, and connects with PRINT_TEST, whose a method prints a test header
                // and then closes the printer.
                ChoosePrinterActivity act = (ChoosePrinterActivity)this.target;
                String address = act.j;
                (Printama.b = new Printama(act, address)).connect(PrintActions.PRINT_TEST);
                break;
            case 1:
                DeviceListFragment dialog = (DeviceListFragment)this.target;
                int ignored = DeviceListFragment.p;
                // Same as action 0, but the Printama gets the dialog's host activity and its field
                // k.
                FragmentActivity activity = dialog.getActivity();
                String dialogAddress = dialog.k;
                (Printama.b = new Printama(activity, dialogAddress)).connect(PrintActions.PRINT_TEST);
                break;
            case 2:
                PasswordToggleEndIconDelegate toggle = (PasswordToggleEndIconDelegate)this.target;
                TextView field = toggle.passwordEditText;
                // Nothing happens if the delegate has no text field.
                if (field != null) {
                    int selectionEnd = field.getSelectionEnd();
                    TextView current = toggle.passwordEditText;
                    // Toggle between hidden and visible password text, keeping the cursor position
                    if (current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        toggle.passwordEditText.setTransformationMethod(null);
                    } else {
                        toggle.passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // getSelectionEnd returns -1 when there is no selection, so the cursor is only
                    // put back for a real position.
                    if (selectionEnd >= 0) {
                        toggle.passwordEditText.setSelection(selectionEnd);
                    }
                    toggle.refreshToggleIcon();
                }
                break;
            case 3:
                AboutPosFragment.onBackButtonClick((AboutPosFragment)this.target, v);
                break;
            case 4:
                HomeFragment.handleClick((HomeFragment)this.target, v);
                break;
            case 5:
                InspectFragment.handleClick((InspectFragment)this.target, v);
                break;
            case 6:
                MoneyReceiptActivity.handleClick((MoneyReceiptActivity)this.target, v);
                break;
            // Action 7 and any unknown code land here.
            default:
                UserManualFragment.handleClick((UserManualFragment)this.target, v);
        }

    }
}
