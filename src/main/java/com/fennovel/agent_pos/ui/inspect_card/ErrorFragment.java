/*
 * Lists error-history entries and rebuilds the list each time the activity's InspectViewModel
 * publishes a card. onCreateView inflates fragment_inspect_error into a LinearRecyclerBinding
 * around rv_error_list. onViewCreated registers an observer on getMFeliCa() for the view's
 * lifecycle. Each update goes through onCardChanged to onViewCreated$lambda$0, which takes
 * ConstValue's error history, wraps it in a new ErrorListAdapter and installs it with a fresh
 * linear layout manager.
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
import com.fennovel.agent_pos.data.models.ErrorHistory;
import com.fennovel.agent_pos.ui.inspect_card.adapter.ErrorListAdapter;
import com.fennovel.agent_pos.utils.ConstValue;
import com.fennovel.agent_pos.utils.felica.FeliCa;
import com.fennovel.agent_pos.viewModel.InspectViewModel;

import java.util.ArrayList;

import androidx.viewbinding.ViewBindings;

public final class ErrorFragment extends Fragment {
    public LinearRecyclerBinding binding;

    /**
     * The FeliCa value is not read here; the rows come from ConstValue.INSTANCE.getErrorHistory()
     * at the moment of the update. A new adapter and a new layout manager replace the old ones on
     * every call, so the previous scroll position is not carried over.
     */
    private static final void onViewCreated$lambda$0(ErrorFragment errorFragment, FeliCa feliCa) {
        Intrinsics.checkNotNullParameter(errorFragment, "this$0");
        ArrayList<ErrorHistory> errorHistory = ConstValue.INSTANCE.getErrorHistory();
        ErrorListAdapter errorListAdapter = new ErrorListAdapter(errorHistory);
        // getBinding requires that onCreateView has already run. The observer is tied to the view
        // lifecycle, so it only fires while this view exists.
        RecyclerView recyclerView = errorFragment.getBinding().recyclerView;
        errorFragment.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(errorFragment.getContext()));
        errorFragment.getBinding().recyclerView.setAdapter(errorListAdapter);
    }

    // Called from the observer registered in onViewCreated().
    public static void onCardChanged(ErrorFragment fragment, FeliCa feliCa) {
        onViewCreated$lambda$0(fragment, feliCa);
    }

    public final LinearRecyclerBinding getBinding() {
        LinearRecyclerBinding linearRecyclerBinding = this.binding;
        if (linearRecyclerBinding != null) {
            return linearRecyclerBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(LinearRecyclerBinding linearRecyclerBinding) {
        Intrinsics.checkNotNullParameter(linearRecyclerBinding, "<set-?>");
        this.binding = linearRecyclerBinding;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The layout is inflated without a parent, and its root must be a LinearLayout for the
        // cast below.
        View view = getLayoutInflater().inflate(R.layout.fragment_inspect_error, null, false);
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_error_list);
        if (recyclerView == null) {
            String resourceName = view.getResources().getResourceName(R.id.rv_error_list);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        setBinding(new LinearRecyclerBinding((LinearLayout) view, recyclerView));
        return getBinding().root;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // requireActivity throws if the fragment is not attached. Using the activity as the
        // ViewModelProvider owner means every fragment in the same activity gets the same
        // InspectViewModel instance.
        FragmentActivity fragmentActivityRequireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivityRequireActivity, "requireActivity()");
        ((InspectViewModel) new ViewModelProvider(fragmentActivityRequireActivity).get(InspectViewModel.class)).getMFeliCa().observe(getViewLifecycleOwner(), new CardObserver(this, 0));
    }
}
