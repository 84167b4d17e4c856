/*
 * Handles date-picker confirmations with the opposite pairing of FragmentDateListener: the hourly
 * end date and the recharge-history start date.
 */
package com.fennovel.agent_pos.ui.search_customer;

import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

// Passes a picked date to the fragment handler chosen by kind.
public final class FragmentDatePickerListener implements MaterialPickerOnPositiveButtonClickListener {
    public final int kind;
    public final Fragment fragment;

    public FragmentDatePickerListener(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onPositiveButtonClick(Object value) {
        // A value of 0 targets HourlyConsumptionFragment's end date. Any other value targets
        // RechargeHistoryFragment's start date. Both casts, of the fragment and of the value, must
        // succeed.
        switch (this.kind) {
            case 0:
                HourlyConsumptionFragment.onEndDateSelected((HourlyConsumptionFragment) this.fragment, (Long) value);
                break;
            default:
                RechargeHistoryFragment.onStartDatePicked((RechargeHistoryFragment) this.fragment, (Long) value);
        }
    }
}
