/*
 * Observes a LiveData value and passes it, with the stored SupportFragment, to either the global
 * error handler or the payment response handler. The action number fixed at construction decides
 * which one.
 */
package com.fennovel.agent_pos.ui.support;

import androidx.lifecycle.Observer;

import com.fennovel.agent_pos.data.models.errorResponseBody;
import com.fennovel.agent_pos.data.models.response.payment.PaymentResponse;

public final class SupportPaymentObserver implements Observer {
    public final SupportFragment fragment;
    public final int action;

    public SupportPaymentObserver(SupportFragment supportFragment, int action) {
        this.action = action;
        this.fragment = supportFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // The cast depends on the action: 0 expects an errorResponseBody and any other action
        // expects a PaymentResponse. A value of the wrong type throws ClassCastException, while
        // null passes through the cast.
        switch (this.action) {
            case 0:
                SupportFragment$onViewCreated$5.showGlobalError(this.fragment, (errorResponseBody) value);
                return;
            default:
                SupportFragment$onViewCreated$7.handlePaymentResponse(this.fragment, (PaymentResponse) value);
                return;
        }
    }
}
