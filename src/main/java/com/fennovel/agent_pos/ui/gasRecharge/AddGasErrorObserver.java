/*
 * LiveData observer that forwards each emitted value to an AddGasFragment handler chosen by a
 * fixed mode. Observer is used as a raw type, so onChanged receives an Object and casts it to the
 * type that branch expects.
 */
package com.fennovel.agent_pos.ui.gasRecharge;

import androidx.lifecycle.Observer;

import com.fennovel.agent_pos.data.models.errorResponseBody;
import com.fennovel.agent_pos.utils.felica.FeliCa;

public final class AddGasErrorObserver implements Observer {
    public final int mode;
    public final AddGasFragment fragment;

    public AddGasErrorObserver(AddGasFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Modes 0 to 2 cast the value to errorResponseBody and every other mode casts it to
        // FeliCa. Observing a LiveData of another type throws ClassCastException.
        switch (this.mode) {
            case 0:
                AddGasFragment$onViewCreated$3.handleOnlyRechargeError(this.fragment, (errorResponseBody) obj);
                return;
            case 1:
                AddGasFragment$onViewCreated$5.handleGlobalError(this.fragment, (errorResponseBody) obj);
                return;
            case 2:
                AddGasFragment$onViewCreated$7.handlePaymentError(this.fragment, (errorResponseBody) obj);
                return;
            default:
                AddGasFragment.onCardReadDataSet(this.fragment, (FeliCa) obj);
                return;
        }
    }
}
