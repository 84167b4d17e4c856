/*
 * LiveData observer that routes each emitted value to an AddGasFragment handler picked by a fixed
 * mode. Because Observer is raw here, the value arrives as an Object and each branch casts it.
 */
package com.fennovel.agent_pos.ui.gasRecharge;

import androidx.lifecycle.Observer;

import com.fennovel.agent_pos.data.models.errorResponseBody;
import com.fennovel.agent_pos.data.models.response.RechargeError;
import com.fennovel.agent_pos.data.models.response.paymentValidation.PaymentValidationResponse;

public final class AddGasResultObserver implements Observer {
    public final int mode;
    public final AddGasFragment fragment;

    public AddGasResultObserver(AddGasFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The expected value type depends on the mode: mode 0 expects a String, 1 a RechargeError,
        // 2 an errorResponseBody, and any other mode a PaymentValidationResponse. A mismatched
        // type throws ClassCastException at the cast.
        switch (this.mode) {
            case 0:
                AddGasFragment$onViewCreated$2.handleResponseCode(this.fragment, (String) obj);
                return;
            case 1:
                AddGasFragment$onViewCreated$4.handleOnlyRechargeErrorWithRefund(this.fragment, (RechargeError) obj);
                return;
            case 2:
                AddGasFragment$onViewCreated$6.handlePaymentValidationError(this.fragment, (errorResponseBody) obj);
                return;
            default:
                AddGasFragment$onViewCreated$8.handlePaymentValidation(this.fragment, (PaymentValidationResponse) obj);
                return;
        }
    }
}
