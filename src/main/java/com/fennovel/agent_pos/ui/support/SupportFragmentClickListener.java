/*
 * Sends a view click to one of four static OK-button handlers on SupportFragment. The choice is
 * fixed by the action number given at construction, and each handler receives the stored fragment
 * and the clicked view.
 */
package com.fennovel.agent_pos.ui.support;

import android.view.View;

public final class SupportFragmentClickListener implements View.OnClickListener {
    public final SupportFragment fragment;
    public final int action;

    public SupportFragmentClickListener(SupportFragment supportFragment, int action) {
        this.action = action;
        this.fragment = supportFragment;
    }

    // Routes the click to the SupportFragment handler chosen by action
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Actions 0, 1 and 2 have their own cases. Any other value, including negatives, falls
        // through to the payment-success handler. For example, action 7 behaves exactly like
        // action 3.
        switch (this.action) {
            case 0:
                SupportFragment.onSupportSuccessOkClick(this.fragment, view);
                return;
            case 1:
                SupportFragment.onSupportSuccess1OkClick(this.fragment, view);
                return;
            case 2:
                SupportFragment.onSuccessDialogOkClick(this.fragment, view);
                return;
            default:
                SupportFragment.onPaymentSuccessOkClick(this.fragment, view);
                return;
        }
    }
}
