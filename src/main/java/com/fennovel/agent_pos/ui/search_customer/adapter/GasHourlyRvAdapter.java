/*
 * Adapter for hourly gas readings that reuses the daily row layout: each DailyData in hourlyData
 * becomes a GasDailyRowBinding row showing reading date, meter id and meter delta. updateData
 * copies the new records into hourlyData and redraws every row, and onBindViewHolder reads them
 * back by position. setHourlyData replaces the list object without any change notice, so a notify
 * call is needed for the RecyclerView to see it.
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

public final class GasHourlyRvAdapter extends RecyclerView.Adapter<GasHourlyRvAdapter.ViewHolder> {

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

    /**
     * Created empty, then filled only by updateData or replaced by setHourlyData; getItemCount
     * reports its size.
     */
    private ArrayList<DailyData> hourlyData = new ArrayList<>(Collections.emptyList());

    public final void updateData(List<DailyData> update) {
        Intrinsics.checkNotNullParameter(update, "update");

        // Emptied first, so an update built from getHourlyData's own list ends with zero rows.
        this.hourlyData.clear();
        this.hourlyData.addAll(update);

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        DailyData data = hourlyData.get(position);
        // A null element at this position throws here instead of reaching bind.
        Intrinsics.checkNotNullExpressionValue(data, "hourlyData[position]");

        holder.bind(data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        GasDailyRowBinding binding = GasDailyRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent);

        return new ViewHolder(binding);
    }

    public final ArrayList<DailyData> getHourlyData() {
        return this.hourlyData;
    }

    @Override
    public int getItemCount() {
        return this.hourlyData.size();
    }

    public final void setHourlyData(ArrayList<DailyData> hourlyData) {
        Intrinsics.checkNotNullParameter(hourlyData, "<set-?>");
        this.hourlyData = hourlyData;
    }
}
