/*
 * Handles a Material date picker's positive button for two fragment types. The picked Long is
 * delivered as the hourly start date or the recharge-history end date.
 */
package com.fennovel.agent_pos.ui.search_customer;

import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

// Passes a picked date to the fragment handler chosen by kind.
public final class FragmentDateListener implements MaterialPickerOnPositiveButtonClickListener {
    public final int kind;
    public final Fragment fragment;

    public FragmentDateListener(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    public final void onPositiveButtonClick(Object selection) {
        // Kind 0 requires a HourlyConsumptionFragment and others require a
        // RechargeHistoryFragment. The selection must be a Long, so a mismatch in either cast
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                HourlyConsumptionFragment.onStartDateSelected((HourlyConsumptionFragment) this.fragment, (Long) selection);
                break;
            default:
                RechargeHistoryFragment.onEndDatePicked((RechargeHistoryFragment) this.fragment, (Long) selection);
        }

    }
}
