/*
 * One listener class serves several of the activity's views, and the id given at construction
 * picks which static handler on MoneyReceiptActivity runs.
 */
package com.fennovel.agent_pos.ui.moneyReceipt;

import android.view.View;

public final class MoneyReceiptClickListener implements View.OnClickListener {
   public final int id;
   public final MoneyReceiptActivity activity;

   public MoneyReceiptClickListener(MoneyReceiptActivity activity, int id) {
      this.id = id;
      this.activity = activity;

   }

   // id selects which of the activity's click handlers runs
   @Override
   public final void onClick(View view) {
      switch(this.id) {
      case 0:
         MoneyReceiptActivity.onFirstClick(this.activity, view);
         break;
      // Every id other than 0, negative ones included, goes to onSecondClick.
      default:
         MoneyReceiptActivity.onSecondClick(this.activity, view);
      }
   }
}
