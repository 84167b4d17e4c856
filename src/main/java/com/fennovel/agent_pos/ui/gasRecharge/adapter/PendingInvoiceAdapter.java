/*
 * Adapter that shows a list of PendingInvoice rows supplied at construction. Each row has a
 * 1-based number, an item name and an amount. The static holder fills the three text views from
 * the invoice and the number string that onBindViewHolder passes in.
 */
package com.fennovel.agent_pos.ui.gasRecharge.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.agent_pos.data.models.response.recharge.PendingInvoice;

import java.util.List;

import app.databinding.PendingInvoiceBinding;

public final class PendingInvoiceAdapter extends RecyclerView.Adapter<PendingInvoiceAdapter.PendingInvoiceHolder> {
    /**
     * Held by reference and never replaced, so the caller's later changes show only after the
     * adapter is told to refresh.
     */
    private final List<PendingInvoice> listNearCategory;

    /**
     * Static because it needs nothing from the adapter; everything it shows comes through bind's
     * arguments.
     */
    public final static class PendingInvoiceHolder extends RecyclerView.ViewHolder {
        private final PendingInvoiceBinding binding;

        public PendingInvoiceHolder(PendingInvoiceBinding binding) {
            super(binding.root);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * pos is the row label that is shown as given, not an index. onBindViewHolder passes
         * position plus one, so the first row shows 1.
         */
        public final void bind(PendingInvoice data, String pos) {
            Intrinsics.checkNotNullParameter(data, "data");
            Intrinsics.checkNotNullParameter(pos, "pos");

            binding.numberText.setText(pos);
            binding.nameText.setText(data.getItem_name());
            binding.priceText.setText(data.getAmount());

        }

    }

    @Override
    public void onBindViewHolder(PendingInvoiceAdapter.PendingInvoiceHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        PendingInvoice invoice = this.listNearCategory.get(position);
        // Rows are numbered from 1
        holder.bind(invoice, String.valueOf(position + 1));
    }

    @Override
    public PendingInvoiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The row binding is created from the parent's context so that it uses the parent's theme.
        PendingInvoiceBinding inflate = PendingInvoiceBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new PendingInvoiceHolder(inflate);
    }

    /**
     * Both a null list and an empty list fail the null check at different points: null is rejected
     * here, while an empty list is accepted and gives zero rows.
     */
    public PendingInvoiceAdapter(List<PendingInvoice> list) {
        Intrinsics.checkNotNullParameter(list, "listNearCategory");
        this.listNearCategory = list;
    }

    @Override
    public int getItemCount() {
        return this.listNearCategory.size();
    }

    public final List<PendingInvoice> getListNearCategory() {
        return this.listNearCategory;
    }
}
