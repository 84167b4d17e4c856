/*
 * Receives the positive-button result of a Material date picker and hands it to
 * DailyConsumptionFragment as either the start or the end date.
 */
package com.fennovel.agent_pos.ui.search_customer;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

// Passes a picked date to a DailyConsumptionFragment handler chosen by kind.
public final class DailyConsumptionDateListener implements MaterialPickerOnPositiveButtonClickListener {
    public final int kind;
    public final DailyConsumptionFragment fragment;

    public DailyConsumptionDateListener(DailyConsumptionFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    /**
     * The selection is cast to Long, so this listener only works on a picker whose selection is a
     * single Long. A range picker's Pair would throw ClassCastException here.
     */
    public final void onPositiveButtonClick(Object selection) {
        switch (this.kind) {
            case 0:
                DailyConsumptionFragment.onStartDateSelected(this.fragment, (Long)selection);
                break;
            default:
                DailyConsumptionFragment.onEndDateSelected(this.fragment, (Long)selection);
        }

    }
}
