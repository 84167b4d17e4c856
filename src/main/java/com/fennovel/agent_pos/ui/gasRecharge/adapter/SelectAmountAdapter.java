/*
 * Shows a list of amount strings as tappable rows and reports the tapped amount to a listener.
 * onCreateViewHolder inflates item_select_amount and wraps its root and tvAmount text view in a
 * DualContainerBinding. bind writes one string into the label and attaches a click listener. A
 * click goes through handleClick to onRowClick, which reads the string at the holder's current
 * position from the adapter's list and passes it to the listener's selectAmountItem. The adapter
 * holds the list and the listener, and both can be replaced through their setters.
 */
package com.fennovel.agent_pos.ui.gasRecharge.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DualContainerBinding;

import com.fennovel.agent_pos.R;
import com.fennovel.agent_pos.ui.interfcae.OnAmountItemClickListener;

import java.util.List;

import androidx.viewbinding.ViewBindings;


public final class SelectAmountAdapter extends RecyclerView.Adapter<SelectAmountAdapter.SelectAmountHolder> {

    private List<String> amountList;
    private Context context;
    private OnAmountItemClickListener onItemClickListener;

    public SelectAmountAdapter(List<String> amountList, OnAmountItemClickListener onItemClickListener) {
        Intrinsics.checkNotNullParameter(amountList, "amountList");
        Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
        this.amountList = amountList;
        this.onItemClickListener = onItemClickListener;
    }

    public final List<String> getAmountList() {
        return this.amountList;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.amountList.size();
    }

    public final OnAmountItemClickListener getOnItemClickListener() {
        return this.onItemClickListener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(SelectAmountHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(this.amountList.get(position));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public SelectAmountHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_amount, parent, false);
        // The inflated root must be a LinearLayoutCompat. It is passed as both containers below,
        // so the holder's item view and the view that receives clicks are the same row.
        LinearLayoutCompat container = (LinearLayoutCompat) view;
        AppCompatTextView amountView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvAmount);
        // findChildViewById returns null when tvAmount is absent from the layout. The id is turned
        // into its resource name so the exception names the missing view.
        if (amountView == null) {
            String resourceName = view.getResources().getResourceName(R.id.tvAmount);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        DualContainerBinding bindingInflate = new DualContainerBinding(container, container, amountView);
        return new SelectAmountHolder(bindingInflate);
    }

    public final void setAmountList(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        // Only the reference is swapped. Rows already on screen keep their old text until the
        // adapter is notified of the change.
        this.amountList = list;
    }

    public final void setOnItemClickListener(OnAmountItemClickListener onAmountItemClickListener) {
        Intrinsics.checkNotNullParameter(onAmountItemClickListener, "<set-?>");
        this.onItemClickListener = onAmountItemClickListener;
    }

    public final class SelectAmountHolder extends RecyclerView.ViewHolder {
        private final DualContainerBinding binding;

        public SelectAmountHolder(DualContainerBinding binding) {
            super(binding.firstContainer);
            this.binding = binding;
        }

        // Called from the click listener set in bind().
        public static void handleClick(SelectAmountAdapter adapter, SelectAmountHolder holder, View view) {
            onRowClick(adapter, holder, view);
        }

        private static final void onRowClick(SelectAmountAdapter selectAmountAdapter, SelectAmountHolder selectAmountHolder, View view) {
            Intrinsics.checkNotNullParameter(selectAmountAdapter, "this$0");
            Intrinsics.checkNotNullParameter(selectAmountHolder, "this$1");
            OnAmountItemClickListener onItemClickListener = selectAmountAdapter.getOnItemClickListener();
            // The position is read when the click happens, not when the row was bound. The amount
            // sent is therefore the entry the row shows now; for example, tapping the third row of
            // ["100", "200", "500"] sends "500".
            String str = selectAmountAdapter.getAmountList().get(selectAmountHolder.getPosition()).toString();
            if (str == null) {
                str = "0";
            }
            onItemClickListener.selectAmountItem(str);
        }

        public final void bind(String data) {
            Intrinsics.checkNotNullParameter(data, "data");
            this.binding.labelView.setText(data);
            // Each bind replaces the row's previous listener, so a recycled holder reports the
            // position it now occupies.
            this.binding.secondContainer.setOnClickListener(view -> handleClick(SelectAmountAdapter.this, this, view));
        }
    }
}
