/*
 * Adapts two LiveData observations to static handlers on POSLocationUpdateActivity. The caseIndex,
 * fixed at construction, chooses which handler receives each emitted value.
 */
package com.fennovel.agent_pos.ui.posLocationUpdate.activity;

import androidx.lifecycle.Observer;

import com.fennovel.agent_pos.data.models.errorResponseBody;
import com.fennovel.agent_pos.data.models.geoLocation.posCurrentLocation.POSCurrentLocationResponse;

// Case 0 receives the current location response, any other case the error body.
public final class POSLocationUpdateResultObserver implements Observer {
    public final int caseIndex;

    public final POSLocationUpdateActivity activity;

    public POSLocationUpdateResultObserver(POSLocationUpdateActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.caseIndex) {
            case 0:
                POSLocationUpdateActivity.onCurrentLocationResponse(this.activity, (POSCurrentLocationResponse) obj);
                return;
            default:
                POSLocationUpdateActivity.onErrorResponse(this.activity, (errorResponseBody) obj);
                return;
        }
    }
}
