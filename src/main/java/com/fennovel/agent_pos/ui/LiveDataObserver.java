/*
 * Forwards LiveData values to MainActivity's static handlers, chosen by a type fixed at
 * construction: 0 for network state as a Boolean, 1 for an incomplete-payment response, and any
 * other value for a response code as a String.
 */
package com.fennovel.agent_pos.ui;

import androidx.lifecycle.Observer;

import com.fennovel.agent_pos.data.models.PaymentIncompleteResponse;

public final class LiveDataObserver implements Observer {
    public final int type;
    public final MainActivity activity;

    public LiveDataObserver(MainActivity mainActivity, int i2) {
        this.type = i2;
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Dispatches the emitted value to the handler selected by type.
        switch (this.type) {
            case 0:
                // Each cast must match the observed LiveData's value type, or a ClassCastException
                // is thrown.
                MainActivity.onNetworkState(this.activity, (Boolean) obj);
                return;
            case 1:
                MainActivity.onIncompleteHistoryResponse(this.activity, (PaymentIncompleteResponse) obj);
                return;
            default:
                MainActivity.onResponseCode(this.activity, (String) obj);
                return;
        }
    }
}
