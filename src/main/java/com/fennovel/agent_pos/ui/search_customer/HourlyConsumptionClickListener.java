/*
 * Lets HourlyConsumptionFragment share one click listener class between its end-date picker and
 * its search button.
 */
package com.fennovel.agent_pos.ui.search_customer;

import android.view.View;

// Routes clicks to a HourlyConsumptionFragment handler chosen by kind.
public final class HourlyConsumptionClickListener implements View.OnClickListener {
    public final int kind;
    public final HourlyConsumptionFragment fragment;

    public HourlyConsumptionClickListener(HourlyConsumptionFragment hourlyConsumptionFragment, int i) {
        this.kind = i;
        this.fragment = hourlyConsumptionFragment;
    }

    public final void onClick(View view) {
        // Only kind 0 opens the end-date picker. The start date is handled by FragmentClickRouter,
        // and all other kinds trigger the search.
        switch(this.kind) {
            case 0:
                HourlyConsumptionFragment.openEndDatePicker(this.fragment, view);
                break;
            default:
                HourlyConsumptionFragment.onSearchClicked(this.fragment, view);
        }

    }
}
