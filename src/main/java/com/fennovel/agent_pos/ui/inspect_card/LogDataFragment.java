/*
 * Hosts a two-page ViewPager of HourLogData and DailyLogFragment, labelled by a TabLayout.
 * onCreateView inflates the layout, requires both the tab layout and the pager, and stores them in
 * the binding. onViewCreated then links the tabs to the pager and calls addTabs to fill the
 * adapter, so both later steps depend on the binding set during creation.
 */
package com.fennovel.agent_pos.ui.inspect_card;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fennovel.agent_pos.R;
import com.fennovel.agent_pos.ui.search_customer.adapter.ViewpagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.LogDataBinding;

import androidx.viewbinding.ViewBindings;

public final class LogDataFragment extends Fragment {
    /**
     * Null until onCreateView succeeds; read it through getBinding.
     */
    public LogDataBinding binding;

    /**
     * Builds the adapter on the child fragment manager so the pages live inside this fragment.
     * With no context, the adapter stays null and the pager is given a null adapter, so no pages
     * appear.
     */
    private final void addTabs() {
        ViewpagerAdapter viewpagerAdapter;
        Context context = getContext();
        if (context != null) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            // The third argument is passed straight to ViewpagerAdapter as given.
            viewpagerAdapter = new ViewpagerAdapter(context, childFragmentManager, 3);
        } else {
            viewpagerAdapter = null;
        }
        if (viewpagerAdapter != null) {
            viewpagerAdapter.addFrag(new HourLogData(), "Hour Log");
        }
        if (viewpagerAdapter != null) {
            viewpagerAdapter.addFrag(new DailyLogFragment(), "Daily Log");
        }
        // Runs after setupWithViewPager, so the pager already has its tabs linked when it receives
        // the adapter.
        getBinding().viewpager.setAdapter(viewpagerAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = getLayoutInflater().inflate(R.layout.fragment_log_data, null, false);
        // i is updated to the ID about to be looked up, so the exception below names the first
        // view that was missing.
        int i = R.id.tab_layout_log;
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(inflate, R.id.tab_layout_log);
        if (tabLayout != null) {
            i = R.id.viewpager_log;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(inflate, R.id.viewpager_log);
            if (viewPager != null) {
                setBinding(new LogDataBinding((LinearLayoutCompat) inflate, tabLayout, viewPager));
                return getBinding().root;
            }
        }
        // For example, if tab_layout_log exists but viewpager_log does not, i was already set to
        // viewpager_log, so that name is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // TabLayout watches the pager for adapter changes, so the tabs are built once addTabs sets
        // the adapter on the next line.
        getBinding().tabLayout.setupWithViewPager(getBinding().viewpager);
        addTabs();
    }

    /**
     * Returns the binding from onCreateView; earlier calls throw
     * UninitializedPropertyAccessException, and throw null is never reached.
     */
    public final LogDataBinding getBinding() {
        LogDataBinding logDataBinding = this.binding;
        if (logDataBinding != null) {
            return logDataBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Null is rejected, so a successful set always leaves a usable binding.
     */
    public final void setBinding(LogDataBinding logDataBinding) {
        Intrinsics.checkNotNullParameter(logDataBinding, "<set-?>");
        this.binding = logDataBinding;
    }
}
