/*
 * Lists card-history entries and rebuilds the list each time the activity's InspectViewModel
 * publishes a card. onCreateView inflates fragment_inspect_history into a LinearRecyclerBinding
 * around rv_history_list. onViewCreated observes getMFeliCa() for the view's lifecycle. Each
 * update runs onViewCreated$lambda$0, which takes ConstValue's card history, wraps it in a new
 * HistoryListAdapter and installs it with a fresh linear layout manager.
 */
package com.fennovel.agent_pos.ui.inspect_card;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LinearRecyclerBinding;

import com.fennovel.agent_pos.R;
import com.fennovel.agent_pos.data.models.CardHistory;
import com.fennovel.agent_pos.ui.inspect_card.adapter.HistoryListAdapter;
import com.fennovel.agent_pos.utils.ConstValue;
import com.fennovel.agent_pos.utils.felica.FeliCa;
import com.fennovel.agent_pos.viewModel.InspectViewModel;

import java.util.ArrayList;
import java.util.NoSuchElementException;

import kotlin.random.Random;

import androidx.viewbinding.ViewBindings;

import kotlin.random.RandomKt;

import kotlin.ranges.IntRange;

public final class HistoryFragment extends Fragment {
    public LinearRecyclerBinding binding;

    /**
     * The FeliCa value is not read here; the rows reflect ConstValue's card history at the time of
     * the update. A new adapter and layout manager replace the previous ones on each call, so the
     * old scroll position is lost.
     */
    private static final void onViewCreated$lambda$0(HistoryFragment historyFragment, FeliCa feliCa) {
        Intrinsics.checkNotNullParameter(historyFragment, "this$0");
        ArrayList<CardHistory> cardHistory = ConstValue.INSTANCE.getCardHistory();
        HistoryListAdapter historyListAdapter = new HistoryListAdapter(cardHistory);
        RecyclerView recyclerView = historyFragment.getBinding().recyclerView;
        historyFragment.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(historyFragment.getContext()));
        historyFragment.getBinding().recyclerView.setAdapter(historyListAdapter);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The layout is inflated without a parent, and its root must be a LinearLayout for the
        // cast below.
        View view = getLayoutInflater().inflate(R.layout.fragment_inspect_history, null, false);
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_history_list);
        if (recyclerView == null) {
            String resourceName = view.getResources().getResourceName(R.id.rv_history_list);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        setBinding(new LinearRecyclerBinding((LinearLayout) view, recyclerView));
        return getBinding().root;
    }

    /**
     * Throws an uninitialized-property exception if called before onCreateView has set the
     * binding.
     */
    public final LinearRecyclerBinding getBinding() {
        LinearRecyclerBinding fragmentInspectHistoryBinding = this.binding;
        if (fragmentInspectHistoryBinding != null) {
            return fragmentInspectHistoryBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(LinearRecyclerBinding fragmentInspectHistoryBinding) {
        Intrinsics.checkNotNullParameter(fragmentInspectHistoryBinding, "<set-?>");
        this.binding = fragmentInspectHistoryBinding;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // requireActivity throws when the fragment is detached. Because the ViewModel is scoped to
        // the activity, a card already published there is delivered as soon as this view's
        // observer becomes active, so the list fills without waiting for a new read.
        FragmentActivity fragmentActivityRequireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivityRequireActivity, "requireActivity()");
        ((InspectViewModel) new ViewModelProvider(fragmentActivityRequireActivity).get(InspectViewModel.class)).getMFeliCa().observe(getViewLifecycleOwner(), feliCa -> onViewCreated$lambda$0(this, feliCa));
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < 5; i++) {
            arrayList.add("");
        }
        for (int i2 = 0; i2 < 5; i2++) {
            int iNextInt;
            try {
                iNextInt = RandomKt.nextInt(Random.Default, new IntRange(1, 2));
            } catch (IllegalArgumentException e) {
                throw new NoSuchElementException(e.getMessage());
            }
            arrayList.set(i2, "Type :" + iNextInt + " (" + (iNextInt != 1 ? iNextInt != 2 ? "Recharge" : "Refund" : "Charge") + ")");
        }
    }
}
