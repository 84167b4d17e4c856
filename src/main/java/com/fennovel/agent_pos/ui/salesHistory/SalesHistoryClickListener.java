/*
 * Dispatches a click on a SalesHistoryFragment view to a static handler chosen by the index set at
 * construction: dismissErrorDialogOnClick for 0, openStartDatePicker for 1, and
 * resetAndSearchSales for any other index. Both fields are final, so an instance's target never
 * changes.
 */
package com.fennovel.agent_pos.ui.salesHistory;

import android.view.View;

// Routes a click to the SalesHistoryFragment handler selected by index.
public final class SalesHistoryClickListener implements View.OnClickListener {
   public final SalesHistoryFragment fragment;
   public final int index;

   public SalesHistoryClickListener(SalesHistoryFragment fragment, int index) {
      this.index = index;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch (this.index) {
         case 0:
            SalesHistoryFragment.dismissErrorDialogOnClick(this.fragment, view);
            return;
         case 1:
            SalesHistoryFragment.openStartDatePicker(this.fragment, view);
            return;
         default:
            SalesHistoryFragment.resetAndSearchSales(this.fragment, view);
      }
   }
}
