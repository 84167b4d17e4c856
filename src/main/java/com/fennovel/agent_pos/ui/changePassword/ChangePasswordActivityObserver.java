/*
 * Adapts a LiveData observer callback into a static call on ChangePasswordActivity, so one class
 * can serve two observed streams; the selector fixed at construction decides which handler gets
 * each value and what type it is cast to.
 */
package com.fennovel.agent_pos.ui.changePassword;

import androidx.lifecycle.Observer;

import com.fennovel.agent_pos.data.models.response.changePassword.ChangePasswordResponse;

// Forwards LiveData updates to the activity's handler picked by selector.
public final class ChangePasswordActivityObserver implements Observer {
    public final int selector;
    public final ChangePasswordActivity activity;

    public ChangePasswordActivityObserver(ChangePasswordActivity changePasswordActivity, int selector) {
        this.selector = selector;
        this.activity = changePasswordActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Selector 0 expects String values; every other selector, not just 1, casts to
        // ChangePasswordResponse, and a value of the wrong type throws ClassCastException.
        switch (selector) {
            case 0:
                ChangePasswordActivity$onCreate$3.showPasswordError(this.activity, (String) obj);
                return;
            default:
                ChangePasswordActivity.handleChangeResponse(this.activity, (ChangePasswordResponse) obj);
                return;
        }
    }
}
