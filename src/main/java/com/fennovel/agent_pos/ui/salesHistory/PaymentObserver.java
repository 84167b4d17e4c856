/*
 * Receives LiveData values and hands them to one of two static handlers for the held
 * SalesHistoryFragment, chosen by the construction index. Index 0 casts the value to
 * errorResponseBody, and any other index casts it to PaymentResponse, so each instance must
 * observe data of the matching type.
 */
package com.fennovel.agent_pos.ui.salesHistory;

import androidx.lifecycle.Observer;

import com.fennovel.agent_pos.data.models.errorResponseBody;
import com.fennovel.agent_pos.data.models.response.payment.PaymentResponse;

// Forwards payment results or errors to the fragment, selected by index.
public final class PaymentObserver implements Observer {
   public final SalesHistoryFragment fragment;
   public final int index;

   public PaymentObserver(SalesHistoryFragment fragment, int index) {
      this.index = index;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      switch (this.index) {
         case 0:
            SalesHistoryFragment$onViewCreated$2.handleGlobalError(this.fragment, (errorResponseBody)value);
            return;
         default:
            SalesHistoryFragment$onViewCreated$9.handlePaymentResponse(this.fragment, (PaymentResponse)value);
      }
   }
}
