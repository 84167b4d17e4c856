/*
 * Another indexed click listener for the login screen. Indexes 0 to 5 cast the stored object to
 * LoginActivity and call the matching handler. Any other index treats the object as a Dialog and
 * closes it. The constructor checks nothing, so the object's type must match the index, or onClick
 * throws ClassCastException.
 */
package com.fennovel.agent_pos.ui.login;

import android.app.Dialog;
import android.view.View;

public final class OptionClickListener
        implements View.OnClickListener{
    // Holds a LoginActivity, or the Dialog for the default case
    public final Object options;
    /**
     * Chooses the handler, and therefore the type that options must have.
     */
    public final int index;

    public OptionClickListener(Object loginActivity, int i) {
        index=i;
        options=loginActivity;
    }

    @Override
    public final void onClick(View view) {
        switch(index){
            case 0:
                LoginActivity$onCreate$1$3$1.onErrorDialogRestart((LoginActivity)options, view);
                break;
            case 1:
                LoginActivity$onCreate$1$3$1.onConnectClick((LoginActivity)options, view);
                break;
            case 2:
                LoginActivity$onCreate$1$4$1.onNfcSuccessDismissClick((LoginActivity)options, view);
                break;
            case 3:
                LoginActivity.onErrorDialogDismiss((LoginActivity)options, view);
                break;
            case 4:
                LoginActivity.onOptionClick((LoginActivity)options, view);
                break;
            case 5:
                LoginActivity.loginClick((LoginActivity)options, view);
                break;
            // Any index other than 0 to 5 closes the dialog held in options.
            default:
                LoginActivity.closeDialogClick((Dialog)options, view);
                break;
        }
    }
}
