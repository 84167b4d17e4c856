/*
 * Lets one listener class serve two click handlers of POSLocationUpdateActivity. Case 0 calls
 * onResultAltOptionClick, and every other value calls onAltOptionClick, each with the activity and
 * the clicked view.
 */
package com.fennovel.agent_pos.ui.posLocationUpdate.activity;

import android.view.View;

// Forwards the click to the handler selected by caseIndex.
public final class POSLocationUpdateAltClickListener implements View.OnClickListener {
    public final int caseIndex;

    public final POSLocationUpdateActivity activity;

    public POSLocationUpdateAltClickListener(POSLocationUpdateActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A negative or out-of-range caseIndex falls through to the default branch instead of
        // failing.
        switch (this.caseIndex) {
            case 0:
                POSLocationUpdateActivity.onResultAltOptionClick(this.activity, view);
                return;
            default:
                POSLocationUpdateActivity.onAltOptionClick(this.activity, view);
                return;
        }
    }
}
