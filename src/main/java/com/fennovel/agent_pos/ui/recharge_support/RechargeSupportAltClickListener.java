package com.fennovel.agent_pos.ui.recharge_support;

import android.view.View;

// Forwards the click to the fragment handler selected by caseIndex.
public final class RechargeSupportAltClickListener implements View.OnClickListener {
    public final int caseIndex;

    public final RechargeSupportFragment fragment;

    public RechargeSupportAltClickListener(RechargeSupportFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    /**
     * Cases 0 to 3 each run one companion handler. Any other value, including negative or larger
     * ones, runs onReadErrorOkClicked.
     */
    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                RechargeSupportFragment.Companion.onSuccessOkClicked(this.fragment, view);
                return;
            case 1:
                RechargeSupportFragment.Companion.onRechargeConfirmClicked(this.fragment, view);
                return;
            case 2:
                RechargeSupportFragment.Companion.onNoInternetOkClicked(this.fragment, view);
                return;
            case 3:
                RechargeSupportFragment.Companion.onErrorOkClicked(this.fragment, view);
                return;
            default:
                RechargeSupportFragment.Companion.onReadErrorOkClicked(this.fragment, view);
                return;
        }
    }
}
