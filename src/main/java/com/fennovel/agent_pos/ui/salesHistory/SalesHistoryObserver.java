/*
 * Receives LiveData values for a SalesHistoryFragment and forwards them to one of two static
 * handlers, chosen by the construction index. Index 0 casts the value to errorResponseBody for the
 * error handler, and any other index casts it to SalesHistoryResponse, so each instance must
 * observe data of the matching type.
 */
package com.fennovel.agent_pos.ui.salesHistory;

import androidx.lifecycle.Observer;

import com.fennovel.agent_pos.data.models.errorResponseBody;
import com.fennovel.agent_pos.data.models.salesHistory.SalesHistoryResponse;

// Forwards sales history results or errors to the fragment, selected by index.
public final class SalesHistoryObserver implements Observer {
   public final SalesHistoryFragment fragment;
   public final int index;

   public SalesHistoryObserver(SalesHistoryFragment fragment, int index) {
      this.index = index;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      switch (this.index) {
         case 0:
            SalesHistoryFragment$onViewCreated$10.handleSalesHistoryError(this.fragment, (errorResponseBody)value);
            return;
         default:
            SalesHistoryFragment$onViewCreated$8.handleSalesHistoryResponse(this.fragment, (SalesHistoryResponse)value);
      }
   }
}
