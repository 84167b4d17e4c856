/*
 * Gives DailyConsumptionFragment one click listener class for both its start-date field and its
 * search button.
 */
package com.fennovel.agent_pos.ui.search_customer;

import android.view.View;

// Routes clicks to a DailyConsumptionFragment handler chosen by kind.
public final class DailyConsumptionClickListener implements View.OnClickListener {
    public final int kind;
    public final DailyConsumptionFragment fragment;

    public DailyConsumptionClickListener(DailyConsumptionFragment dailyConsumptionFragment, int i) {
        this.kind = i;
        this.fragment = dailyConsumptionFragment;
    }

    public final void onClick(View view) {
        // Only 0 opens the start-date handler. Any other kind, including negative values, runs the
        // search handler.
        switch(this.kind) {
            case 0:
                DailyConsumptionFragment.onStartDateClick(this.fragment, view);
                break;
            default:
                DailyConsumptionFragment.onSearchClick(this.fragment, view);
        }

    }
}
