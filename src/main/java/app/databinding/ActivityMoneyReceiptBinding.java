/*
 * Holds direct references to the views of the activity_money_receipt layout, so callers do not
 * repeat id lookups. inflate builds the view tree and hands its root to bind. bind resolves each
 * child by id in a fixed order and either returns a fully populated instance or throws, naming the
 * first id it could not find. The root is cast to LinearLayout, so the layout's top element must
 * be one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.fennovel.agent_pos.R;

/**
 * Money receipt screen: the payment's fields, its invoice rows, the support number and voucher
 * comment, the printer choice and the print and cancel buttons.
 */
public final class ActivityMoneyReceiptBinding {
  /**
   * The view bind was given, after the cast to LinearLayout; any other root type fails in bind
   * with ClassCastException.
   */
  public final LinearLayout root;

  public final ImageView ivPrinterSelect;

  public final TextView operatorName;

  public final RecyclerView rvPayment;

  public final TextView tvCardNumber;

  public final TextView tvDeposit;

  public final TextView tvMeterNumber;

  public final TextView tvMoneyReceipt;

  public final TextView tvMoneyReceiptCancel;

  public final TextView tvPrepaidCodeR;

  public final TextView tvPrinterDate;

  public final TextView tvSupportNumber;

  public final TextView tvTotal;

  public final TextView tvTrancetionNumber;

  public final TextView tvUserId;

  public final TextView tvVoucherComments;

  public final TextView tvcustomerCode;

  /**
   * Stores the references as given, with no checks; bind is the path that guarantees none is null.
   */
  public ActivityMoneyReceiptBinding(LinearLayout root, ImageView ivPrinterSelect, TextView operatorName, RecyclerView rvPayment, TextView tvCardNumber, TextView tvDeposit, TextView tvMeterNumber, TextView tvMoneyReceipt, TextView tvMoneyReceiptCancel, TextView tvPrepaidCodeR, TextView tvPrinterDate, TextView tvSupportNumber, TextView tvTotal, TextView tvTrancetionNumber, TextView tvUserId, TextView tvVoucherComments, TextView tvcustomerCode) {
    this.root = root;
    this.ivPrinterSelect = ivPrinterSelect;
    this.operatorName = operatorName;
    this.rvPayment = rvPayment;
    this.tvCardNumber = tvCardNumber;
    this.tvDeposit = tvDeposit;
    this.tvMeterNumber = tvMeterNumber;
    this.tvMoneyReceipt = tvMoneyReceipt;
    this.tvMoneyReceiptCancel = tvMoneyReceiptCancel;
    this.tvPrepaidCodeR = tvPrepaidCodeR;
    this.tvPrinterDate = tvPrinterDate;
    this.tvSupportNumber = tvSupportNumber;
    this.tvTotal = tvTotal;
    this.tvTrancetionNumber = tvTrancetionNumber;
    this.tvUserId = tvUserId;
    this.tvVoucherComments = tvVoucherComments;
    this.tvcustomerCode = tvcustomerCode;
  }

  public static ActivityMoneyReceiptBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from, so its
    // layout_ attributes are not applied and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  public static ActivityMoneyReceiptBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and then adds the view itself, because inflating with
    // attach true would return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_money_receipt, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed ID must be present; the thrown message names the first missing view.
   */
  public static ActivityMoneyReceiptBinding bind(View rootView) {
    // id is set before each lookup, so after a break it still holds the id that came back null.
    int id;
    // A break from this labeled block skips the return and falls through to the error path below
    // it.
    missingId: {
      id = R.id.ivPrinterSelect;
      ImageView ivPrinterSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivPrinterSelect == null) {
        break missingId;
      }

      id = R.id.operatorName;
      TextView operatorName = ViewBindings.findChildViewById(rootView, id);
      if (operatorName == null) {
        break missingId;
      }

      id = R.id.rvPayment;
      RecyclerView rvPayment = ViewBindings.findChildViewById(rootView, id);
      if (rvPayment == null) {
        break missingId;
      }

      id = R.id.tvCardNumber;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tvDeposit;
      TextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tvMeterNumber;
      TextView tvMeterNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterNumber == null) {
        break missingId;
      }

      id = R.id.tvMoneyReceipt;
      TextView tvMoneyReceipt = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyReceipt == null) {
        break missingId;
      }

      id = R.id.tvMoneyReceiptCancel;
      TextView tvMoneyReceiptCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyReceiptCancel == null) {
        break missingId;
      }

      id = R.id.tvPrepaidCodeR;
      TextView tvPrepaidCodeR = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepaidCodeR == null) {
        break missingId;
      }

      id = R.id.tvPrinterDate;
      TextView tvPrinterDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterDate == null) {
        break missingId;
      }

      id = R.id.tvSupportNumber;
      TextView tvSupportNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportNumber == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTrancetionNumber;
      TextView tvTrancetionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTrancetionNumber == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvVoucherComments;
      TextView tvVoucherComments = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherComments == null) {
        break missingId;
      }

      id = R.id.tvcustomerCode;
      TextView tvcustomerCode = ViewBindings.findChildViewById(rootView, id);
      if (tvcustomerCode == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. Arguments must follow the constructor's
      // parameter order; most are TextViews, so swapping two would still compile but bind the
      // wrong views.
      return new ActivityMoneyReceiptBinding((LinearLayout) rootView, ivPrinterSelect, operatorName, rvPayment, tvCardNumber, tvDeposit, tvMeterNumber, tvMoneyReceipt, tvMoneyReceiptCancel, tvPrepaidCodeR, tvPrinterDate, tvSupportNumber, tvTotal, tvTrancetionNumber, tvUserId, tvVoucherComments, tvcustomerCode);
    }
    // getResourceName returns the package:type/entry form, e.g. a missing tvTotal is reported as
    // "<package>:id/tvTotal"; if the id is not in the resources at all, this call throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
