/*
 * Passes observed payment results and response codes to RechargeHistoryFragment. The type given at
 * construction decides which of the two handlers runs.
 */
package com.fennovel.agent_pos.ui.search_customer;

import androidx.lifecycle.Observer;

import com.fennovel.agent_pos.data.models.response.payment.PaymentResponse;

public final class RechargePaymentObserver implements Observer {
    public final int type;
    public final RechargeHistoryFragment fragment;

    public RechargePaymentObserver(RechargeHistoryFragment rechargeHistoryFragment, int type) {
        this.type = type;
        this.fragment = rechargeHistoryFragment;
    }

    // The type selects which fragment handler receives the value
    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        RechargeHistoryFragment rechargeHistoryFragment = this.fragment;
        // Type 0 treats the value as a PaymentResponse. Any other type treats it as a String
        // response code, so each instance must observe a source whose values match its type.
        switch (i) {
            case 0:
                RechargeHistoryFragment$onViewCreated$4.onPaymentResponseReceived(rechargeHistoryFragment, (PaymentResponse) obj);
                return;
            default:
                RechargeHistoryFragment$onViewCreated$7.onResponseCodeReceived(rechargeHistoryFragment, (String) obj);
                return;
        }
    }
}
