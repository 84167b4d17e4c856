/*
 * Shares one click listener class between two fragment types for their end-date fields. The field
 * is typed as the plain Fragment base so that either type can be stored.
 */
package com.fennovel.agent_pos.ui.search_customer;

import android.view.View;

import androidx.fragment.app.Fragment;

// Routes clicks to the daily consumption or recharge history fragment, chosen by kind.
public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    public FragmentClickListener(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The cast follows the kind. Kind 0 needs a DailyConsumptionFragment and any other kind
        // needs a RechargeHistoryFragment; a mismatched pair throws ClassCastException on click.
        switch (this.kind) {
            case 0:
                DailyConsumptionFragment.onEndDateClick((DailyConsumptionFragment) this.fragment, view);
                break;
            default:
                RechargeHistoryFragment.onEndDateClick((RechargeHistoryFragment) this.fragment, view);
        }
    }
}
