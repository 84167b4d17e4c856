/*
 * Shows the hourly log entries held in the shared ConstValue singleton as numbered rows, one row
 * per LogData. The adapter stores no data itself. getItemCount and each holder's bind read
 * ConstValue.INSTANCE.getHourLog() when they are called. The list should change only together with
 * a notify call, so that a position being bound is never past its end.
 */
package com.fennovel.agent_pos.ui.inspect_card.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.PendingInvoiceBinding;

import com.fennovel.agent_pos.data.models.request.LogData;
import com.fennovel.agent_pos.utils.ConstValue;

public final class HourLogAdapter extends RecyclerView.Adapter<HourLogAdapter.HourLogHolder> {

    @Override
    public void onBindViewHolder(HourLogAdapter.HourLogHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Only the position is passed on, because the holder reads its entry straight from the
        // singleton list.
        holder.bind(position);
    }

    @Override
    public HourLogAdapter.HourLogHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        PendingInvoiceBinding binding = PendingInvoiceBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new HourLogAdapter.HourLogHolder(binding);
    }

    @Override
    public int getItemCount() {
        return ConstValue.INSTANCE.getHourLog().size();
    }

    public static final class HourLogHolder extends RecyclerView.ViewHolder {
        private final PendingInvoiceBinding binding;


        public HourLogHolder(PendingInvoiceBinding binding) {
            super(binding.root);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final void bind(int position) {
            TextView textView = this.binding.numberText;
            // The shown number is one-based, so position 0 displays "1".
            textView.setText(String.valueOf(position + 1));

            TextView textView1 = this.binding.nameText;
            ConstValue constValue = ConstValue.INSTANCE;
            // The reading date fills nameText and the meter reading fills priceText; each is
            // fetched again from the hour log at the same position.
            textView1.setText(((LogData) constValue.getHourLog().get(position)).getReading_date());

            TextView textView2 = this.binding.priceText;
            textView2.setText(((LogData) constValue.getHourLog().get(position)).getMeter_reading());
        }
    }
}
