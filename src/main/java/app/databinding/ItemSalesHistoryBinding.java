/*
 * Keeps the views of one sales history row in final fields: the card that is the root, an inner
 * linear layout and four text views. Each is set once by the constructor, without checks.
 */
package app.databinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

/**
 * One sales history row: amount, date and time, prepaid code and status, in a clickable row.
 */
public final class ItemSalesHistoryBinding {
  public final CardView rootView;

  public final LinearLayoutCompat llRoot;

  public final AppCompatTextView tvAmountSales;

  public final AppCompatTextView tvDateTime;

  public final AppCompatTextView tvPrepaidNumber;

  public final AppCompatTextView tvTranStatus;

  /**
   * rootView and llRoot are separate views. The four text parameters share one type, so passing
   * them out of order still compiles.
   */
  public ItemSalesHistoryBinding(CardView rootView, LinearLayoutCompat llRoot,
      AppCompatTextView tvAmountSales, AppCompatTextView tvDateTime,
      AppCompatTextView tvPrepaidNumber, AppCompatTextView tvTranStatus) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvAmountSales = tvAmountSales;
    this.tvDateTime = tvDateTime;
    this.tvPrepaidNumber = tvPrepaidNumber;
    this.tvTranStatus = tvTranStatus;
  }
}
