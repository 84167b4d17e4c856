/*
 * One click listener class that serves many buttons on the login screen. The index given at
 * construction picks which LoginActivity handler runs. Each handler receives the stored activity
 * and the clicked view.
 */
package com.fennovel.agent_pos.ui.login;

import android.view.View;

public final class LoginClickListener
        implements View.OnClickListener{
    public final LoginActivity activity;
    /**
     * This value selects the handler in onClick and is fixed for the life of the listener.
     */
    public final int index;

    public LoginClickListener(LoginActivity loginActivity, int i) {
        index=i;
        activity=loginActivity;
    }

    @Override
    public final void onClick(View view) {
        // Indexes 0 to 2 restart from the no-internet, generic and NFC dialogs, 3 confirms NFC
        // success, and 4 to 7 dismiss or open the error, settings, internet and success dialogs.
        switch(index){
            case 0:
                LoginActivity$onCreate$1$3$1.onNoInternetRestart(activity, view);
                break;
            case 1:
                LoginActivity$onCreate$1$3$1.onRestartClick(activity, view);
                break;
            case 2:
                LoginActivity$onCreate$1$3$1.onNfcDialogRestart(activity, view);
                break;
            case 3:
                LoginActivity$onCreate$1$4$1.onNfcSuccessOkClick(activity, view);
                break;
            case 4:
                LoginActivity.dismissErrorDialogClick(activity, view);
                break;
            case 5:
                LoginActivity.showSettingsDialogClick(activity, view);
                break;
            case 6:
                LoginActivity.dismissInternetDialogClick(activity, view);
                break;
            case 7:
                LoginActivity.dismissSuccessDialogClick(activity, view);
                break;
            // Any index outside 0 to 7, negatives included, falls through to toggling the
            // password's visibility.
            default:
                LoginActivity.hidePasswordClick(activity, view);
                break;
        }
    }
}
