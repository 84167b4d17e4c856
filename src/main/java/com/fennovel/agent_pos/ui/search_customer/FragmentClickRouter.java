/*
 * Routes clicks for three unrelated fragment types through one listener: the hourly start-date
 * picker, the recharge-history start date, and the NFC scan in the search screen.
 */
package com.fennovel.agent_pos.ui.search_customer;

import android.view.View;

import androidx.fragment.app.Fragment;

// Routes clicks to the fragment handler chosen by kind.
public final class FragmentClickRouter implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    public FragmentClickRouter(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The cast depends on kind. 0 needs HourlyConsumptionFragment, 1 needs
        // RechargeHistoryFragment, and every other kind needs SearchCustomerFragment. Otherwise
        // the click throws ClassCastException.
        switch (this.kind) {
            case 0:
                HourlyConsumptionFragment.openStartDatePicker((HourlyConsumptionFragment) this.fragment, view);
                break;
            case 1:
                RechargeHistoryFragment.onStartDateClick((RechargeHistoryFragment) this.fragment, view);
                break;
            default:
                SearchCustomerFragment.openNfcScan((SearchCustomerFragment) this.fragment, view);
        }
    }
}
