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
     * Cases 0 to 3 map to options one to four. Any other value, including negative or larger ones,
     * runs onOptionFiveClick.
     */
    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                RechargeSupportFragment.onOptionOneClick(this.fragment, view);
                return;
            case 1:
                RechargeSupportFragment.onOptionTwoClick(this.fragment, view);
                return;
            case 2:
                RechargeSupportFragment.onOptionThreeClick(this.fragment, view);
                return;
            case 3:
                RechargeSupportFragment.onOptionFourClick(this.fragment, view);
                return;
            default:
                RechargeSupportFragment.onOptionFiveClick(this.fragment, view);
                return;
        }
    }
}
