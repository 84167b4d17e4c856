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
     * Cases 0 to 3 map to alternate options one to four. Any other value, including negative or
     * larger ones, runs onAltOptionFiveClick.
     */
    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                RechargeSupportFragment.onAltOptionOneClick(this.fragment, view);
                return;
            case 1:
                RechargeSupportFragment.onAltOptionTwoClick(this.fragment, view);
                return;
            case 2:
                RechargeSupportFragment.onAltOptionThreeClick(this.fragment, view);
                return;
            case 3:
                RechargeSupportFragment.onAltOptionFourClick(this.fragment, view);
                return;
            default:
                RechargeSupportFragment.onAltOptionFiveClick(this.fragment, view);
                return;
        }
    }
}
