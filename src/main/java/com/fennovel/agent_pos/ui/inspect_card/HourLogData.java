/*
 * Shows a list in a RecyclerView that is rebound whenever the activity-scoped InspectViewModel
 * emits a card. onCreateView inflates the layout and stores the binding. onViewCreated then reads
 * that binding to attach a LinearLayoutManager and an HourLogAdapter and to subscribe to the card
 * LiveData, so the binding must already be set when onViewCreated runs.
 */
package com.fennovel.agent_pos.ui.inspect_card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.agent_pos.R;
import com.fennovel.agent_pos.viewModel.InspectViewModel;
import com.fennovel.agent_pos.ui.inspect_card.adapter.HourLogAdapter;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.RecyclerLayoutBinding;

import androidx.viewbinding.ViewBindings;

public final class HourLogData extends Fragment {
    /**
     * Stays null until onCreateView succeeds; reach it through getBinding so an early access fails
     * with a clear message instead of a bare NullPointerException.
     */
    public RecyclerLayoutBinding binding;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with no parent and attachToRoot false; the fragment machinery attaches the
        // returned root itself.
        View inflate = getLayoutInflater().inflate(R.layout.fragment_hour_log_data, null, false);
        // Only rvHourLog is required; without it the method throws instead of returning a view.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rvHourLog);
        if (recyclerView != null) {
            setBinding(new RecyclerLayoutBinding((LinearLayoutCompat) inflate, recyclerView));
            return getBinding().root;
        }
        // The message ends with the full resource name of rvHourLog, so a layout that drops the
        // list fails here at creation time.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.rvHourLog)));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        HourLogAdapter hourLogAdapter = new HourLogAdapter();
        RecyclerView recyclerView = getBinding().recyclerView;
        // LinearLayoutManager with only a context lays rows out in a single vertical column.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().recyclerView.setAdapter(hourLogAdapter);
        // Each card read refills ConstValue's hour log and publishes the card on the activity-scoped
        // InspectViewModel, so the rows are rebound then.
        new ViewModelProvider(requireActivity()).get(InspectViewModel.class).getMFeliCa().observe(getViewLifecycleOwner(), feliCa -> hourLogAdapter.notifyDataSetChanged());
    }

    /**
     * Returns the binding set in onCreateView; before then, Intrinsics throws
     * UninitializedPropertyAccessException, so the trailing throw null is never reached.
     */
    public final RecyclerLayoutBinding getBinding() {
        RecyclerLayoutBinding recyclerContainerBinding = this.binding;
        if (recyclerContainerBinding != null) {
            return recyclerContainerBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Rejects null through checkNotNullParameter, so the field only ever holds a real binding once
     * set.
     */
    public final void setBinding(RecyclerLayoutBinding recyclerContainerBinding) {
        Intrinsics.checkNotNullParameter(recyclerContainerBinding, "<set-?>");
        this.binding = recyclerContainerBinding;
    }
}
