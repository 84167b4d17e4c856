/*
 * Serves three more InformationFragment buttons through static handlers: cancelling a write,
 * retrying a card read, and the logout dialog's OK.
 */
package com.fennovel.agent_pos.ui.search_customer;

import android.view.View;

// Routes clicks to an InformationFragment handler chosen by kind.
public final class InformationSecondClickListener implements View.OnClickListener {
    public final int kind;
    public final InformationFragment fragment;

    public InformationSecondClickListener(InformationFragment informationFragment, int i) {
        this.kind = i;
        this.fragment = informationFragment;
    }

    public final void onClick(View view) {
        // Kind 0 cancels the write and 1 retries the read. Every other kind, including unexpected
        // ones, triggers the logout dialog OK handler.
        switch(this.kind) {
            case 0:
                InformationFragment.onCancelWriteClicked(this.fragment, view);
                break;
            case 1:
                InformationFragment.onCardReadRetryClicked(this.fragment, view);
                break;
            default:
                InformationFragment.onLogoutDialogOkClicked(this.fragment, view);
        }

    }
}
