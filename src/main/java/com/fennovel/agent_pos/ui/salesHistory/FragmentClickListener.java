/*
 * Dispatches a view click to one of four static handlers, chosen by the index fixed at
 * construction. Indices 0 to 2 cast the held fragment to SalesHistoryFragment, and any other index
 * casts it to FragmentSalesHistoryGraph, so the fragment's type must match the index or the cast
 * throws ClassCastException.
 */
package com.fennovel.agent_pos.ui.salesHistory;

import android.view.View;

import androidx.fragment.app.Fragment;

// Routes a click to the fragment handler selected by index.
public final class FragmentClickListener implements View.OnClickListener {
   public final Fragment fragment;
   public final int index;

   public FragmentClickListener(Fragment fragment, int index) {
      this.index = index;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch (index) {
         case 0:
            SalesHistoryFragment.dismissRechargeErrorOnClick((SalesHistoryFragment) fragment, view);
            return;
         case 1:
            SalesHistoryFragment.goBackOnClick((SalesHistoryFragment)fragment, view);
            return;
         case 2:
            SalesHistoryFragment.openEndDatePicker((SalesHistoryFragment)fragment, view);
            return;
         default:
            FragmentSalesHistoryGraph.handleViewClick((FragmentSalesHistoryGraph)fragment, view);
      }
   }
}
