/*
 * Shows a list of Meter records in rows inflated from row_sc_meter_list. onCreateViewHolder checks
 * that six views exist, then wraps the root and three of them in a ConsumptionRowBinding. bind
 * writes the running date, serial number and meter type into the binding's text fields. updateData
 * refills the meters list in place and redraws, and getItemCount and onBindViewHolder read that
 * same list. The context field is filled only by setContext, and getContext throws until then.
 */
package com.fennovel.agent_pos.ui.search_customer.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.agent_pos.R;
import com.fennovel.agent_pos.data.models.customer_details.Meter;

import java.util.ArrayList;
import java.util.List;

import java.util.Collections;

import app.databinding.ConsumptionRowBinding;

import androidx.viewbinding.ViewBindings;

public final class MeterRvAdapter extends RecyclerView.Adapter<MeterRvAdapter.CardViewHolder>{

    private ArrayList<Meter> meters;
    /**
     * Public, and not assigned anywhere in this class except setContext; read it through
     * getContext, which throws while it is null.
     */
    public Context context;

    public static final class CardViewHolder extends RecyclerView.ViewHolder {
        private final ConsumptionRowBinding binding;

        public CardViewHolder(ConsumptionRowBinding binding) {
            super(binding.rootView);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final void bind(Meter data) {
            Intrinsics.checkNotNullParameter(data, "data");
            binding.secondText.setText(data.getMeter_serial_no());
            binding.firstText.setText(data.getRunning_date());
            binding.thirdText.setText(data.getMeter_type());
        }
    }

    public MeterRvAdapter() {
        this.meters = new ArrayList<>(Collections.emptyList());
    }

    public final void updateData(List<Meter> meterList) {
        Intrinsics.checkNotNullParameter(meterList, "meterList");

        // Clears before copying, so handing in getMeters' own list leaves the adapter with no
        // rows.
        meters.clear();
        meters.addAll(meterList);

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position){
        Intrinsics.checkNotNullParameter(holder, "holder");

        Meter data = meters.get(position);
        Intrinsics.checkNotNullExpressionValue(data, "meters[position]");

        holder.bind(data);
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // Inflated without attaching, because RecyclerView adds the row itself; the root must be a
        // LinearLayout for the cast below.
        View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_sc_meter_list, parent, false);

        // Required views are looked up in order; the first missing one is reported
        int missingId = R.id.tvActiveMeter;
        // tvActiveMeter, tvCommissionDate and tvPendingInvoice are only checked for presence and
        // are not kept in the binding.
        if ((TextView) ViewBindings.findChildViewById(itemView, R.id.tvActiveMeter) != null) {
            missingId = R.id.tvCommissionDate;
            if ((TextView) ViewBindings.findChildViewById(itemView, R.id.tvCommissionDate) != null) {
                missingId = R.id.tvMeterInstallDate;
                TextView installDateText = (TextView) ViewBindings.findChildViewById(itemView, R.id.tvMeterInstallDate);
                if (installDateText != null) {
                    // missingId moves ahead before each lookup, so if tvMeterSerialNumber is
                    // absent the thrown message names that id.
                    missingId = R.id.tvMeterSerialNumber;
                    TextView serialNumberText = (TextView) ViewBindings.findChildViewById(itemView, R.id.tvMeterSerialNumber);
                    if (serialNumberText != null) {
                        missingId = R.id.tvMeterType;
                        TextView meterTypeText = (TextView) ViewBindings.findChildViewById(itemView, R.id.tvMeterType);
                        if (meterTypeText != null) {
                            missingId = R.id.tvPendingInvoice;
                            if ((TextView) ViewBindings.findChildViewById(itemView, R.id.tvPendingInvoice) != null) {
                                ConsumptionRowBinding binding = new ConsumptionRowBinding((LinearLayout) itemView,
                                        installDateText, serialNumberText, meterTypeText);
                                return new CardViewHolder(binding);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the missing id for the
        // exception text.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final Context getContext() {
        Context context = this.context;
        if (context != null) {
            return context;
        }
        // Always throws for an unset context, so the throw null below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }

    @Override
    public int getItemCount() {
        return this.meters.size();
    }

    /**
     * Returns the live backing list, so changes made through it bypass updateData and send no
     * notice.
     */
    public final ArrayList<Meter> getMeters() {
        return this.meters;
    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    /**
     * Replaces the list object itself; the RecyclerView is not notified.
     */
    public final void setMeters(ArrayList<Meter> meters) {
        Intrinsics.checkNotNullParameter(meters, "<set-?>");
        this.meters = meters;
    }
}
