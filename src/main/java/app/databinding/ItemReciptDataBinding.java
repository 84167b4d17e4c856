/*
 * Keeps one receipt row's root and its four text views in final fields. The constructor stores
 * them unchanged, with no null checks, and the class offers no inflate or bind.
 */
package app.databinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * One invoice row of the money receipt: item, unit rate, quantity and amount.
 */
public final class ItemReciptDataBinding {
  public final LinearLayoutCompat rootView;

  public final AppCompatTextView tvItemType;

  public final AppCompatTextView tvQuantity;

  public final AppCompatTextView tvRechargeAmo;

  public final AppCompatTextView tvUnitRate;

  /**
   * All four text parameters share one type, so only care at the call site keeps their order:
   * item, quantity, amount, unit rate.
   */
  public ItemReciptDataBinding(LinearLayoutCompat rootView, AppCompatTextView tvItemType,
      AppCompatTextView tvQuantity, AppCompatTextView tvRechargeAmo, AppCompatTextView tvUnitRate) {
    this.rootView = rootView;
    this.tvItemType = tvItemType;
    this.tvQuantity = tvQuantity;
    this.tvRechargeAmo = tvRechargeAmo;
    this.tvUnitRate = tvUnitRate;
  }
}
