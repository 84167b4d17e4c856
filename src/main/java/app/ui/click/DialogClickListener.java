/*
 * Handles clicks chosen by an action code. The two printer codes save the chosen device under the
 * "bonded_device" preference, then either return it as an activity result or pass it to a
 * listener. The other codes clear a text field, run an icon action, or forward to a screen
 * handler. Saving depends on PrinterPrefs.init having run, since a null preferences object skips
 * the save without error.
 */
package app.ui.click;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.anggastudio.printama.ChoosePrinterActivity;
import com.anggastudio.printama.DeviceListFragment;
import com.anggastudio.printama.Printama;
import com.fennovel.agent_pos.ui.user_manual.UserManualFragment;

import com.google.android.material.textfield.ClearTextEndIconDelegate;
import textfield.IconActionDelegate;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public DialogClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                ChoosePrinterActivity act = (ChoosePrinterActivity)this.target;
                String name = act.j;
                SharedPreferences prefs = PrinterPrefs.prefs;
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    // A null value is saved as an empty string, which getBondedDevice cannot tell
                    // apart from a missing key.
                    editor.putString("bonded_device", name != null ? name : "");
                    editor.apply();
                }
                Intent intent = new Intent();
                // The extra holds the raw field, so it may be null even when the preference got an
                // empty string.
                intent.putExtra("printama", act.j);
                act.setResult(Activity.RESULT_OK, intent);
                act.finish();
                break;
            case 1:
                DeviceListFragment dialog = (DeviceListFragment)this.target;
                String name2 = dialog.k;
                SharedPreferences prefs2 = PrinterPrefs.prefs;
                if (prefs2 != null) {
                    SharedPreferences.Editor editor2 = prefs2.edit();
                    editor2.putString("bonded_device", name2 != null ? name2 : "");
                    editor2.apply();
                }
                Printama.OnConnectPrinter listener = dialog.i;
                if (listener != null) {
                    // The listener is optional; the dialog is dismissed whether or not one is set.
                    listener.a(dialog.k);
                }
                dialog.dismiss();
                break;
            case 3:
                ClearTextEndIconDelegate dialog3 = (ClearTextEndIconDelegate)this.target;
                EditText editText = dialog3.clearEditText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        // The text is cleared in place rather than replaced, and then the clear
                        // icon is refreshed.
                        text.clear();
                    }
                    dialog3.refreshClearIcon();
                }
                break;
            case 4:
                IconActionDelegate dialog2 = (IconActionDelegate)this.target;
                dialog2.performIconAction();
                break;
            // Covers action 2 and any code other than 0, 1, 3 and 4.
            default:
                UserManualFragment.handleAlternateClick((UserManualFragment)this.target, v);
        }

    }
}
