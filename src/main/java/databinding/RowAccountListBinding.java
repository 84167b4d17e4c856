package databinding;

import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * One search result: a clickable card with the customer's prepaid code, card, meter, mobile and
 * customer code. The root is the card itself. Built by the adapter.
 */
public final class RowAccountListBinding {
  public final MaterialCardView rootView;

  public final MaterialCardView cardView;

  public final TextView tvCustomerCardNo;

  public final TextView tvCustomerCode;

  public final TextView tvCustomerMeter;

  public final TextView tvCustomerMobile;

  public final TextView tvCustomerPrepaid;

  public RowAccountListBinding(MaterialCardView rootView, MaterialCardView cardView, TextView tvCustomerCardNo, TextView tvCustomerCode, TextView tvCustomerMeter, TextView tvCustomerMobile, TextView tvCustomerPrepaid) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.tvCustomerCardNo = tvCustomerCardNo;
    this.tvCustomerCode = tvCustomerCode;
    this.tvCustomerMeter = tvCustomerMeter;
    this.tvCustomerMobile = tvCustomerMobile;
    this.tvCustomerPrepaid = tvCustomerPrepaid;
  }
}
