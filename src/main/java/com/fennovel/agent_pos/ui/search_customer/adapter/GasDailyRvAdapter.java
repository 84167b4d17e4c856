/*
 * Shows a list of DailyData records as rows, one GasDailyRowBinding per row, with reading date,
 * meter id and meter delta in three text views. Callers push records through updateData, which
 * refills dailyData in place and redraws every row. getItemCount and onBindViewHolder then read
 * that same list by position. setDailyData swaps the backing list itself and sends no change
 * notice.
 */
package com.fennovel.agent_pos.ui.search_customer.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.agent_pos.data.models.customer_details.DailyData;

import java.util.ArrayList;
import java.util.List;

import java.util.Collections;

import app.databinding.GasDailyRowBinding;

public final class GasDailyRvAdapter extends RecyclerView.Adapter<GasDailyRvAdapter.ViewHolder> {
    /**
     * Backing list for the rows; its size is the item count, and updateData changes it in place
     * rather than replacing it.
     */
    private ArrayList<DailyData> dailyData;

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        private final GasDailyRowBinding binding;

        public ViewHolder(GasDailyRowBinding binding) {
            super(binding.rootView);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final void bind(DailyData data) {
            Intrinsics.checkNotNullParameter(data, "data");
            binding.consumptionDateText.setText(data.getReading_date());
            binding.meterIdText.setText(data.getMeter_id());
            binding.consumptionDataText.setText(data.getMeter_delta());
        }
    }

    public GasDailyRvAdapter() {
        // Starts as an empty, mutable ArrayList so updateData can clear and fill it.
        this.dailyData = new ArrayList<>(Collections.emptyList());
    }

    public final void updateData(List<DailyData> update) {
        Intrinsics.checkNotNullParameter(update, "update");

        // Clear runs before addAll, so passing this adapter's own list (from getDailyData) empties
        // it and leaves zero rows.
        this.dailyData.clear();
        this.dailyData.addAll(update);

        // Marks the whole list as changed, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        DailyData data = dailyData.get(position);
        // Throws if the list holds a null at this position, before bind sees it.
        Intrinsics.checkNotNullExpressionValue(data, "dailyData[position]");

        holder.bind(data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        GasDailyRowBinding binding = GasDailyRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent);

        return new ViewHolder(binding);
    }

    public final ArrayList<DailyData> getDailyData() {
        return this.dailyData;
    }

    @Override
    public int getItemCount() {
        return this.dailyData.size();
    }

    public final void setDailyData(ArrayList<DailyData> dailyData) {
        Intrinsics.checkNotNullParameter(dailyData, "<set-?>");
        this.dailyData = dailyData;
    }
}
