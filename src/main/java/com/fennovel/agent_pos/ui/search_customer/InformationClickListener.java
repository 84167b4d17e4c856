/*
 * Connects three InformationFragment buttons, write-error retry, initialize success and back, to
 * static handlers through a single listener class.
 */
package com.fennovel.agent_pos.ui.search_customer;

import android.view.View;

// Routes clicks to an InformationFragment handler chosen by kind.
public final class InformationClickListener implements View.OnClickListener {
    public final int kind;
    public final InformationFragment fragment;

    public InformationClickListener(InformationFragment informationFragment, int i) {
        this.kind = i;
        this.fragment = informationFragment;
    }

    public final void onClick(View view) {
        // Kind 0 retries the write and 1 acknowledges initialization. Any other value, not only 2,
        // acts as the back button.
        switch(this.kind) {
            case 0:
                InformationFragment.onWriteErrorRetryClicked(this.fragment, view);
                break;
            case 1:
                InformationFragment.onInitializeSuccessClicked(this.fragment, view);
                break;
            default:
                InformationFragment.onBackButtonClicked(this.fragment, view);
        }

    }
}
