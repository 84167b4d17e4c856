/*
 * Holds the views of the pending invoice tab. bind finds the list and the total by id under a
 * given root and keeps the root as the LinearLayout. A missing child stops the lookup at that
 * view, and its resource name goes into a NullPointerException.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.agent_pos.R;

import androidx.viewbinding.ViewBindings;

/**
 * Pending invoice tab: the total due above the list of unpaid invoices.
 */
public final class FragmentScTransPendingInvoiceBinding {
  public final LinearLayout root;

  public final RecyclerView rvTransactionPendingList;

  public final TextView tvTotalPendingInvoice;

  public FragmentScTransPendingInvoiceBinding(LinearLayout root, RecyclerView rvTransactionPendingList, TextView tvTotalPendingInvoice) {
    this.root = root;
    this.rvTransactionPendingList = rvTransactionPendingList;
    this.tvTotalPendingInvoice = tvTotalPendingInvoice;
  }

  /**
   * Looks up every view by id; a missing one fails with its resource name.
   */
  public static FragmentScTransPendingInvoiceBinding bind(View rootView) {
    int id;
    // Lookups run in order, list then total, and the first one missing breaks here with id still
    // set to it, so only that view is reported.
    missingId: {
      id = R.id.rvTransactionPendingList;
      RecyclerView rvTransactionPendingList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTransactionPendingList == null) {
        break missingId;
      }

      id = R.id.tvTotalPendingInvoice;
      TextView tvTotalPendingInvoice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPendingInvoice == null) {
        break missingId;
      }

      // The root view is assumed to be a LinearLayout; any other type fails this cast.
      return new FragmentScTransPendingInvoiceBinding((LinearLayout) rootView, rvTransactionPendingList, tvTotalPendingInvoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
