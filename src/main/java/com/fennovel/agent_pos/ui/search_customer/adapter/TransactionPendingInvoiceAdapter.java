/*
 * Lists pending invoices in rows from pending_invoice_list, showing creation time, balance with a
 * Tk. prefix, and customer notes. updateList copies new invoices into listNearCategory and redraws
 * every row. getItemCount and onBindViewHolder read that list by position. onCreateViewHolder
 * checks four views and keeps three of them in a PendingInvoiceRowBinding.
 */
package com.fennovel.agent_pos.ui.search_customer.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.agent_pos.R;
import com.fennovel.agent_pos.data.models.customer_details.PendingInvoice;

import java.util.ArrayList;
import java.util.List;

import java.util.Collections;

import bindings.PendingInvoiceRowBinding;

import androidx.viewbinding.ViewBindings;

public final class TransactionPendingInvoiceAdapter extends RecyclerView.Adapter<TransactionPendingInvoiceAdapter.TransactionPendingInvoiceHolder> {
    /**
     * Backing list for the rows, changed in place by updateList; setListNearCategory swaps the
     * object with no change notice.
     */
    private ArrayList<PendingInvoice> listNearCategory;

    public static final class TransactionPendingInvoiceHolder extends RecyclerView.ViewHolder {

        private final PendingInvoiceRowBinding binding;

        public TransactionPendingInvoiceHolder(PendingInvoiceRowBinding binding) {
            super(binding.rootView);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final void bind(PendingInvoice data) {
            Intrinsics.checkNotNullParameter(data, "data");
            binding.dateTimeText.setText(data.getCreate_date_time());
            // Plain string concatenation: a balance of 250 shows as Tk.250, and a null value as
            // Tk.null.
            binding.amountText.setText("Tk." + data.getBalance());
            binding.statusText.setText(data.getCustomer_notes());
        }
    }

    public TransactionPendingInvoiceAdapter() {
        this.listNearCategory = new ArrayList<>(Collections.emptyList());
    }

    public final void updateList(List<PendingInvoice> updatePen) {
        Intrinsics.checkNotNullParameter(updatePen, "updatePen");
        // Cleared first, so passing getListNearCategory's own list leaves no rows.
        this.listNearCategory.clear();
        this.listNearCategory.addAll(updatePen);
        // Redraws every visible row, since the whole list may differ.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(TransactionPendingInvoiceHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        PendingInvoice data = listNearCategory.get(position);
        // Throws if the list holds null at this position.
        Intrinsics.checkNotNullExpressionValue(data, "listNearCategory[position]");

        holder.bind(data);
    }

    @Override
    public TransactionPendingInvoiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // Not attached here, because RecyclerView adds the row; the root is cast to LinearLayout
        // below, so the layout root must be one.
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.pending_invoice_list, parent, false);

        // Required views are looked up in order; the first missing one is reported
        int missingId = R.id.rh_ll_transaction;
        // rh_ll_transaction is only checked, not kept; if it exists but tl_status does not,
        // missingId was just set to tl_status and the message names it.
        if ((LinearLayout) ViewBindings.findChildViewById(itemView, R.id.rh_ll_transaction) != null) {
            missingId = R.id.tl_date_time;
            TextView dateTimeText = (TextView) ViewBindings.findChildViewById(itemView, R.id.tl_date_time);
            if (dateTimeText != null) {
                missingId = R.id.tl_status;
                TextView statusText = (TextView) ViewBindings.findChildViewById(itemView, R.id.tl_status);
                if (statusText != null) {
                    missingId = R.id.tvAmountPen;
                    TextView amountText = (TextView) ViewBindings.findChildViewById(itemView, R.id.tvAmountPen);
                    if (amountText != null) {
                        // The three text views go to the binding in the order date-time, status,
                        // amount.
                        PendingInvoiceRowBinding binding = new PendingInvoiceRowBinding((LinearLayout) itemView,
                                dateTimeText, statusText, amountText);
                        return new TransactionPendingInvoiceHolder(binding);
                    }
                }
            }
        }
        // getResourceName turns the id into its package:type/entry name for the exception text.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getItemCount() {
        return this.listNearCategory.size();
    }

    /**
     * Returns the live list; edits through it send no notice.
     */
    public final ArrayList<PendingInvoice> getListNearCategory() {
        return this.listNearCategory;
    }

    public final void setListNearCategory(ArrayList<PendingInvoice> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.listNearCategory = arrayList;
    }
}
