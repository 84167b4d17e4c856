/*
 * Routes clicks to static handlers of POSLocationUpdateActivity. Case 0 runs onResultOptionClick,
 * and any other value runs onOptionClick, each given the activity and the clicked view.
 */
package com.fennovel.agent_pos.ui.posLocationUpdate.activity;

import android.view.View;

// Forwards the click to the handler selected by caseIndex.
public final class POSLocationUpdateClickListener implements View.OnClickListener {
    public final int caseIndex;

    public final POSLocationUpdateActivity activity;

    public POSLocationUpdateClickListener(POSLocationUpdateActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is special. Values such as 1, -1 or 7 all go to onOptionClick.
        switch (this.caseIndex) {
            case 0:
                POSLocationUpdateActivity.onResultOptionClick(this.activity, view);
                return;
            default:
                POSLocationUpdateActivity.onOptionClick(this.activity, view);
                return;
        }
    }
}
