/*
 * Builds a tabbed pager for transaction data, with recharge history and pending invoice pages that
 * are each added only when ConstValue.checkRole approves the matching number. onCreateView
 * inflates the layout and stores a TabPagerBinding. onViewCreated then relies on that binding both
 * to size the adapter and to link tabs and pager, so it must run afterwards.
 */
package com.fennovel.agent_pos.ui.search_customer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.tabs.TabLayout;
import com.fennovel.agent_pos.R;
import com.fennovel.agent_pos.ui.search_customer.adapter.ViewpagerAdapter;
import com.fennovel.agent_pos.utils.ConstValue;

import app.databinding.TabPagerBinding;

import androidx.viewbinding.ViewBindings;

public final class TransactionInfoFragment extends Fragment {
    public TabPagerBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The fragment's own inflater is used with no parent, so the container argument plays no
        // part and the root's XML layout attributes are not applied as params.
        View root = this.getLayoutInflater()
                .inflate(R.layout.fragment_sc_transaction_info, (ViewGroup) null, false);
        // The variable id is overwritten before each lookup. The error path therefore reports the
        // first required view that was absent.
        int id = R.id.tab_layout_transaction;
        TabLayout tabLayoutTransaction = (TabLayout) ViewBindings.findChildViewById(root, id);
        if (tabLayoutTransaction != null) {
            id = R.id.viewpager_transaction;
            ViewPager viewpagerTransaction = (ViewPager) ViewBindings.findChildViewById(root, id);
            if (viewpagerTransaction != null) {
                // The layout root must be a LinearLayout for this cast to succeed.
                setBinding(new TabPagerBinding((LinearLayout) root, tabLayoutTransaction, viewpagerTransaction));
                return getBinding().root;
            }
        }

        // The resource name of the missing view goes into a NullPointerException, which stops the
        // view from being created.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The adapter is built only when a context is present. Otherwise it stays null and the
        // pager receives no adapter.
        Context context = this.getContext();
        ViewpagerAdapter adapter = null;
        if (context != null) {
            FragmentManager childFragmentManager = this.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            ViewGroup tabLayoutTransaction = this.getBinding().tabLayout;
            Intrinsics.checkNotNullExpressionValue(tabLayoutTransaction, "binding.tabLayoutTransaction");
            // This is the tab layout's direct child count, read before setupWithViewPager creates
            // any tabs. It becomes the adapter's third constructor argument.
            int count = tabLayoutTransaction.getChildCount();
            adapter = new ViewpagerAdapter(context, childFragmentManager, count);
        }

        ConstValue constValue = ConstValue.INSTANCE;
        // Recharge History is added before Pending Invoice, so it takes the first tab whenever
        // both checks pass.
        if (constValue.checkRole(231) && adapter != null) {
            RechargeHistoryFragment rechargeHistoryFragment = new RechargeHistoryFragment();
            adapter.addFrag(rechargeHistoryFragment, "Recharge History");
        }

        if (constValue.checkRole(232) && adapter != null) {
            PendingInvoiceFragment pendingInvoiceFragment = new PendingInvoiceFragment();
            adapter.addFrag(pendingInvoiceFragment, "Pending Invoice");
        }

        // Unlike MeterFragment, this pager keeps the default saving of its state with the parent
        // hierarchy.
        this.getBinding().viewPager.setAdapter(adapter);
        // The tab layout is linked after the adapter is set, so it can take its tabs from the
        // adapter's pages.
        this.getBinding().tabLayout.setupWithViewPager(this.getBinding().viewPager);
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreateView has stored the
     * binding. The throw null after it is unreachable.
     */
    public final TabPagerBinding getBinding() {
        TabPagerBinding binding = this.binding;
        if (binding != null) {
            return binding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A null binding is rejected by the parameter check. Each call to onCreateView stores a new
     * binding here.
     */
    public final void setBinding(TabPagerBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }
}
