/*
 * Binds the fragment_due_payment layout: a LinearLayout root with two RecyclerViews and six
 * TextViews under it. Both inflate overloads go through bind, which looks up the eight children in
 * a fixed order and throws at the first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.fennovel.agent_pos.R;

/**
 * Due payment screen views: the customer's details, the total due, the pending invoices, the
 * payment channels and the pay label.
 */
public final class FragmentDuePaymentBinding {
  public final LinearLayout root;

  public final RecyclerView rvMFS;

  public final RecyclerView rvPendingInvoice;

  public final TextView tvCustomerCodeDetails;

  public final TextView tvCustomerName;

  public final TextView tvMeterNo;

  public final TextView tvPaymentInvoice;

  public final TextView tvPrepaidCodeDetails;

  public final TextView tvTotalAmount;

  /**
   * Takes the views unchecked; bind is the path that makes sure none is null.
   */
  public FragmentDuePaymentBinding(LinearLayout root, RecyclerView rvMFS, RecyclerView rvPendingInvoice, TextView tvCustomerCodeDetails, TextView tvCustomerName, TextView tvMeterNo, TextView tvPaymentInvoice, TextView tvPrepaidCodeDetails, TextView tvTotalAmount) {
    this.root = root;
    this.rvMFS = rvMFS;
    this.rvPendingInvoice = rvPendingInvoice;
    this.tvCustomerCodeDetails = tvCustomerCodeDetails;
    this.tvCustomerName = tvCustomerName;
    this.tvMeterNo = tvMeterNo;
    this.tvPaymentInvoice = tvPaymentInvoice;
    this.tvPrepaidCodeDetails = tvPrepaidCodeDetails;
    this.tvTotalAmount = tvTotalAmount;
  }

  public static FragmentDuePaymentBinding inflate(LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no layout params, and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  public static FragmentDuePaymentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's top view; attaching here would return
    // the parent instead, and that is not what bind expects.
    View root = inflater.inflate(R.layout.fragment_due_payment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed ID must be present; the thrown message names the first missing view.
   */
  public static FragmentDuePaymentBinding bind(View rootView) {
    // Updated before each lookup, so after a break it holds the id that was not found.
    int id;
    // A break from this labeled block jumps past the return to the exception below.
    missingId: {
      id = R.id.rvMFS;
      RecyclerView rvMFS = ViewBindings.findChildViewById(rootView, id);
      if (rvMFS == null) {
        break missingId;
      }

      id = R.id.rvPendingInvoice;
      RecyclerView rvPendingInvoice = ViewBindings.findChildViewById(rootView, id);
      if (rvPendingInvoice == null) {
        break missingId;
      }

      id = R.id.tvCustomerCodeDetails;
      TextView tvCustomerCodeDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerCodeDetails == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvMeterNo;
      TextView tvMeterNo = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterNo == null) {
        break missingId;
      }

      id = R.id.tvPaymentInvoice;
      TextView tvPaymentInvoice = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentInvoice == null) {
        break missingId;
      }

      id = R.id.tvPrepaidCodeDetails;
      TextView tvPrepaidCodeDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepaidCodeDetails == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The six TextViews must be passed in the
      // constructor's order, since a swap would compile unnoticed.
      return new FragmentDuePaymentBinding((LinearLayout) rootView, rvMFS, rvPendingInvoice, tvCustomerCodeDetails, tvCustomerName, tvMeterNo, tvPaymentInvoice, tvPrepaidCodeDetails, tvTotalAmount);
    }
    // getResourceName yields a form like "<package>:id/tvMeterNo" for the message, and throws
    // itself if the id is absent from the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
