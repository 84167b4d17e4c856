/*
 * Sends a view click to one of six static back, OK or cancel handlers on SupportFragment. The
 * action number set at construction picks the handler, and the fragment and clicked view are
 * passed along.
 */
package com.fennovel.agent_pos.ui.support;

import android.view.View;

public final class SupportFragmentSecondaryClickListener implements View.OnClickListener {
    public final SupportFragment fragment;
    public final int action;

    public SupportFragmentSecondaryClickListener(SupportFragment supportFragment, int action) {
        this.action = action;
        this.fragment = supportFragment;
    }

    // Routes the click to the SupportFragment handler chosen by action
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Actions 0 through 4 each map to one handler. Every other value, such as 5 or -1, ends up
        // in the NFC dialog cancel handler.
        switch (this.action) {
            case 0:
                SupportFragment.onViewCreatedBackClick(this.fragment, view);
                return;
            case 1:
                SupportFragment.onNoInternetOkClick(this.fragment, view);
                return;
            case 2:
                SupportFragment.onCardReadFailedOkClick(this.fragment, view);
                return;
            case 3:
                SupportFragment.onErrorBackOkClick(this.fragment, view);
                return;
            case 4:
                SupportFragment.onErrorRechargeOkClick(this.fragment, view);
                return;
            default:
                SupportFragment.onNfcDialogCancelBackClick(this.fragment, view);
                return;
        }
    }
}
