/*
 * Shows the daily log in a vertical list and refreshes it whenever the activity's InspectViewModel
 * publishes a card. onCreateView inflates fragment_daily_log and wraps its root and its
 * rvDailyLogData list in a RecyclerLayoutBinding. onViewCreated attaches one DailyLogAdapter with
 * a linear layout manager, then observes getMFeliCa() for the lifetime of the view.
 */
package com.fennovel.agent_pos.ui.inspect_card;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RecyclerLayoutBinding;

import com.fennovel.agent_pos.R;
import com.fennovel.agent_pos.viewModel.InspectViewModel;
import com.fennovel.agent_pos.ui.inspect_card.adapter.DailyLogAdapter;

import androidx.viewbinding.ViewBindings;

public final class DailyLogFragment extends Fragment {
    public RecyclerLayoutBinding binding;

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The layout is inflated with no parent, so the container argument plays no part in how
        // the root is measured.
        View view = getLayoutInflater().inflate(R.layout.fragment_daily_log, null, false);
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvDailyLogData);
        if (recyclerView == null) {
            String resourceName = view.getResources().getResourceName(R.id.rvDailyLogData);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root of fragment_daily_log must be a LinearLayoutCompat for this cast to succeed.
        setBinding(new RecyclerLayoutBinding((LinearLayoutCompat) view, recyclerView));
        return getBinding().root;
    }

    /**
     * Throws an uninitialized-property exception if called before onCreateView has set the
     * binding.
     */
    public final RecyclerLayoutBinding getBinding() {
        RecyclerLayoutBinding recyclerRootBinding = this.binding;
        if (recyclerRootBinding != null) {
            return recyclerRootBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(RecyclerLayoutBinding recyclerRootBinding) {
        Intrinsics.checkNotNullParameter(recyclerRootBinding, "<set-?>");
        this.binding = recyclerRootBinding;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // One adapter is created per view and the observer captures this instance. Later updates
        // therefore reach the list by notifying this adapter, not by replacing it.
        DailyLogAdapter dailyLogAdapter = new DailyLogAdapter();
        RecyclerView recyclerView = getBinding().recyclerView;
        getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The observer below uses getViewLifecycleOwner(), so it is removed when this view is
        // destroyed and a new one is registered for each new view.
        getBinding().recyclerView.setAdapter(dailyLogAdapter);
        // Each card read refills ConstValue's daily log and publishes the card on the activity-scoped
        // InspectViewModel, so the rows are rebound then.
        new ViewModelProvider(requireActivity()).get(InspectViewModel.class).getMFeliCa().observe(getViewLifecycleOwner(), feliCa -> dailyLogAdapter.notifyDataSetChanged());
    }
}
