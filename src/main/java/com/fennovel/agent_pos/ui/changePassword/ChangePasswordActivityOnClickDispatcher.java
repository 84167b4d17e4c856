/*
 * Turns a view click into one of four static handler calls on ChangePasswordActivity, letting one
 * listener class serve several views; each handler receives the activity and the clicked view, and
 * the selector never changes after construction.
 */
package com.fennovel.agent_pos.ui.changePassword;

import android.view.View;

// Routes a click to one of the activity's handlers, picked by selector.
public final class ChangePasswordActivityOnClickDispatcher implements View.OnClickListener {
    public final int selector;
    public final ChangePasswordActivity activity;

    public ChangePasswordActivityOnClickDispatcher(ChangePasswordActivity changePasswordActivity, int selector) {
        this.selector = selector;
        this.activity = changePasswordActivity;
    }

    @Override
    public final void onClick(View view) {
        // Selectors 0 to 2 map to named handlers; any other value, including negatives, falls to
        // logoutAndOpenLogin.
        switch (selector) {
            case 0:
                ChangePasswordActivity$onCreate$3.goToLogin(activity, view);
                return;
            case 1:
                ChangePasswordActivity.revealNewPassword(activity, view);
                return;
            case 2:
                ChangePasswordActivity.revealConfirmPassword(activity, view);
                return;
            default:
                ChangePasswordActivity.logoutAndOpenLogin(activity, view);
                return;
        }
    }
}
