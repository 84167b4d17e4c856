package com.fennovel.agent_pos.ui.recharge_support;

import android.view.View;

// Forwards the click to the fragment handler selected by caseIndex.
public final class RechargeSupportClickListener implements View.OnClickListener {
    public final int caseIndex;

    public final RechargeSupportFragment fragment;

    public RechargeSupportClickListener(RechargeSupportFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    /**
     * Cases 0 to 3 each run one companion handler. Any other value, including negative or larger
     * ones, runs onNfcCancelClicked.
     */
    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                RechargeSupportFragment.Companion.onWriteErrorOkClicked(this.fragment, view);
                return;
            case 1:
                RechargeSupportFragment.Companion.onSequenceResetClicked(this.fragment, view);
                return;
            case 2:
                RechargeSupportFragment.Companion.onDialogDismissClicked(this.fragment, view);
                return;
            case 3:
                RechargeSupportFragment.Companion.onBackButtonClicked(this.fragment, view);
                return;
            default:
                RechargeSupportFragment.Companion.onNfcCancelClicked(this.fragment, view);
                return;
        }
    }
}
