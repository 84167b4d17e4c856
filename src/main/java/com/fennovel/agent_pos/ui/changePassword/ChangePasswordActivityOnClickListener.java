/*
 * Click listener whose fixed selector picks one of three static ChangePasswordActivity handlers,
 * each given the activity and the clicked view.
 */
package com.fennovel.agent_pos.ui.changePassword;

import android.view.View;

// Routes a click to one of the activity's handlers, picked by selector.
public final class ChangePasswordActivityOnClickListener implements View.OnClickListener {
    public final int selector;
    public final ChangePasswordActivity activity;

    public ChangePasswordActivityOnClickListener(ChangePasswordActivity changePasswordActivity, int selector) {
        this.selector = selector;
        this.activity = changePasswordActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 and 1 reach hideNewPassword and hideConfirmPassword; every other selector,
        // including out-of-range ones, reaches dismissErrorDialog.
        switch (selector) {
            case 0:
                ChangePasswordActivity.hideNewPassword(activity, view);
                return;
            case 1:
                ChangePasswordActivity.hideConfirmPassword(activity, view);
                return;
            default:
                ChangePasswordActivity.dismissErrorDialog(activity, view);
                return;
        }
    }
}
