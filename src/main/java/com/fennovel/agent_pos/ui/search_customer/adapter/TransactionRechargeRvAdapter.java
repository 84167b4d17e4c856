/*
 * Lists recharge transactions in rows from row_sc_transactions_list. Each holder finds its status,
 * date-time and amount text views once. onBindViewHolder fills them from the transaction at that
 * position, colours the status by its status id, and wires a row click that passes the position to
 * the ItemClickListenere given at construction. updateData refills the transactions list in place
 * and redraws. onCreateViewHolder also stores the parent's context, so getContext works only after
 * the first holder has been created.
 */
package com.fennovel.agent_pos.ui.search_customer.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.agent_pos.R;
import com.fennovel.agent_pos.data.models.customer_details.Transaction;

import java.util.ArrayList;
import java.util.List;

import java.util.Collections;

public final class TransactionRechargeRvAdapter extends RecyclerView.Adapter<TransactionRechargeRvAdapter.TransactionRechargeViewHolder> {

    private ItemClickListenere listener;
    /**
     * Backing list read by position in onBindViewHolder; updateData changes it in place.
     */
    private ArrayList<Transaction> transactions;
    public Context context;

    public static final class TransactionRechargeViewHolder extends RecyclerView.ViewHolder {

        private final TextView tl_status;
        private final TextView tl_date_time;
        private final TextView tvAmountPen;

        /**
         * Looks up the three views once per holder so binds don't search again; each check throws
         * if the layout lacks that id.
         */
        public TransactionRechargeViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");

            View statusView = view.findViewById(R.id.tl_status);
            Intrinsics.checkNotNullExpressionValue(statusView, "itemView.findViewById(R.id.tl_status)");
            this.tl_status = (TextView) statusView;

            View dateTimeView = view.findViewById(R.id.tl_date_time);
            Intrinsics.checkNotNullExpressionValue(dateTimeView, "itemView.findViewById(R.id.tl_date_time)");
            this.tl_date_time = (TextView) dateTimeView;

            View amountView = view.findViewById(R.id.tvAmountPen);
            Intrinsics.checkNotNullExpressionValue(amountView, "itemView.findViewById(R.id.tvAmountPen)");
            this.tvAmountPen = (TextView) amountView;
        }

        public final TextView getTl_date_time() {
            return this.tl_date_time;
        }

        public final TextView getTl_status() {
            return this.tl_status;
        }

        public final TextView getTvAmountPen() {
            return this.tvAmountPen;
        }

    }

    public TransactionRechargeRvAdapter(ItemClickListenere itemClickListenere) {
        Intrinsics.checkNotNullParameter(itemClickListenere, "listener");
        this.listener = itemClickListenere;
        this.transactions = new ArrayList<>(Collections.emptyList());
    }

    /**
     * Clear comes before addAll, so passing getTransactions' own list ends with no rows.
     */
    public final void updateData(List<Transaction> updateReCharge) {
        Intrinsics.checkNotNullParameter(updateReCharge, "updateReCharge");
        this.transactions.clear();
        this.transactions.addAll(updateReCharge);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(TransactionRechargeViewHolder transactionRechargeVholder, final int i) {
        Intrinsics.checkNotNullParameter(transactionRechargeVholder, "holder");
        // A new listener replaces the old one on each bind, holding the position this row had when
        // bound.
        transactionRechargeVholder.itemView.setOnClickListener(view -> onBindViewHolder$lambda_0(this, i, view));
        transactionRechargeVholder.getTl_date_time().setText(this.transactions.get(i).getPayment_date());
        transactionRechargeVholder.getTvAmountPen().setText("Tk." + this.transactions.get(i).getAmount());
        transactionRechargeVholder.getTl_status().setText(this.transactions.get(i).getStatus());
        // areEqual tolerates null: status id "131" gets #FF5722, and any other value, including
        // null, gets #06DEB3.
        if (Intrinsics.areEqual(this.transactions.get(i).getStatus_id(), "131")) {
            // Both branches set a colour, so a recycled row never keeps the previous transaction's
            // colour.
            transactionRechargeVholder.getTl_status().setTextColor(Color.parseColor("#FF5722"));
        } else {
            transactionRechargeVholder.getTl_status().setTextColor(Color.parseColor("#06DEB3"));
        }
    }

    private static final void onBindViewHolder$lambda_0(TransactionRechargeRvAdapter transactionRechargeRvAdapter, int i, View view) {
        Intrinsics.checkNotNullParameter(transactionRechargeRvAdapter, "this$0");
        // The listener is never null, since the constructor and setListener reject null.
        transactionRechargeRvAdapter.listener.onItemClick(i);
    }

    @Override
    public TransactionRechargeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        // Runs for every new holder, so the context of the latest parent is the one kept.
        setContext(context);
        View itemView = inflater.inflate(R.layout.row_sc_transactions_list, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "layoutInflater.inflate(R\u2026ions_list, parent, false)");
        return new TransactionRechargeViewHolder(itemView);
    }

    public final Context getContext() {
        Context context = this.context;
        if (context != null) {
            return context;
        }
        // Throws until onCreateViewHolder or setContext has stored a context; the throw null is
        // never reached.
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }

    @Override
    public int getItemCount() {
        return this.transactions.size();
    }

    public final ItemClickListenere getListener() {
        return this.listener;
    }

    /**
     * Returns the live list; edits through it send no change notice.
     */
    public final ArrayList<Transaction> getTransactions() {
        return this.transactions;
    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    public final void setListener(ItemClickListenere itemClickListenere) {
        Intrinsics.checkNotNullParameter(itemClickListenere, "<set-?>");
        this.listener = itemClickListenere;
    }

    /**
     * Swaps the list object without notifying the RecyclerView.
     */
    public final void setTransactions(ArrayList<Transaction> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.transactions = arrayList;
    }
}
