/*
 * A RecyclerView adapter that shows Invoice rows, each with three text cells: the invoice's text,
 * its quantity and its value. updateMoneyRecipt copies a new list into the adapter's own list and
 * redraws every row. setDueInvoice swaps in the caller's list object without notifying.
 * onCreateViewHolder inflates the row layout and requires three child views before it builds the
 * binding. onBindViewHolder hands the row's invoice to the inner holder, which reads the adapter's
 * list at the holder's current position.
 */
package com.fennovel.agent_pos.ui.duePayment.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.agent_pos.R;
import com.fennovel.agent_pos.data.models.response.Invoice;

import java.util.ArrayList;
import java.util.List;

import app.databinding.TwoLabelBinding;

import androidx.viewbinding.ViewBindings;

public final class DueAndOtherAmountAdapter extends RecyclerView.Adapter<DueAndOtherAmountAdapter.ViewHolderDueAOther> {

    private ArrayList<Invoice> dueInvoice = new ArrayList<>();

    /**
     * Clears and then adds, so the adapter keeps its own list object and later changes to
     * updateList do not show up. An empty list gives zero rows. notifyDataSetChanged redraws every
     * row because no finer change range is reported.
     */
    public final void updateMoneyRecipt(List<Invoice> updateList) {
        Intrinsics.checkNotNullParameter(updateList, "updateList");
        dueInvoice.clear();
        dueInvoice.addAll(updateList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolderDueAOther holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Invoice dueAndAmount = dueInvoice.get(position);
        Intrinsics.checkNotNullExpressionValue(dueAndAmount, "dueInvoice[position]");
        holder.bind(dueAndAmount);
    }

    @Override
    public ViewHolderDueAOther onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mfs_wise_data, parent, false);
        // id holds the view being looked up, so a missing one can be named in the error
        int id = R.id.tvItemType;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, id);
        // Each lookup sets id before it runs, so the final throw names the first view that is
        // missing. For example, if tvItemType is found but tvQuantity is not, id holds
        // tvQuantity's id when the error is built.
        if (appCompatTextView != null) {
            id = R.id.tvQuantity;
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, id);
            if (appCompatTextView2 != null) {
                id = R.id.tvUnitRate;
                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, id);
                if (appCompatTextView3 != null) {
                    // tvUnitRate is checked here but not stored in the binding, so bind looks it
                    // up again by id.
                    TwoLabelBinding twoLabelBinding = new TwoLabelBinding((LinearLayout) inflate,appCompatTextView, appCompatTextView2);
                    return new ViewHolderDueAOther(twoLabelBinding);
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    public final ArrayList<Invoice> getDueInvoice() {
        return dueInvoice;
    }

    @Override
    public int getItemCount() {
        return dueInvoice.size();
    }

    /**
     * Replaces the list reference and calls no notify method, so the caller must tell the adapter
     * to refresh.
     */
    public final void setDueInvoice(ArrayList<Invoice> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        dueInvoice = arrayList;
    }

    /**
     * A non-static inner class, so bind can read the outer adapter's dueInvoice list.
     */
    public final class ViewHolderDueAOther extends RecyclerView.ViewHolder {
        private final TwoLabelBinding binding;

        public ViewHolderDueAOther(TwoLabelBinding TwoLabelBinding) {
            super(TwoLabelBinding.root);
            Intrinsics.checkNotNullParameter(TwoLabelBinding, "binding");
            binding = TwoLabelBinding;

        }

        public final void bind(Invoice data) {
            Intrinsics.checkNotNullParameter(data, "data");

            // Reads the outer list at the holder's current position rather than the data argument.
            // When called from onBindViewHolder, both refer to the same invoice.
            binding.firstText.setText(dueInvoice.get(getPosition()).getText());
            binding.secondText.setText(dueInvoice.get(getPosition()).getQty());
            ((TextView) binding.root.findViewById(R.id.tvUnitRate)).setText(dueInvoice.get(getPosition()).getValue().toString());
        }
    }
}
