/*
 * Keeps an ordered list of fragments and a matching list of tab titles for a fragment pager.
 * Callers fill both lists through addFrag before the adapter is shown. The pager then reads page
 * count, pages and titles back by position from those lists. The stored context and tab total are
 * plain properties with getters and setters.
 */
package com.fennovel.agent_pos.ui.search_customer.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ViewpagerAdapter extends FragmentPagerAdapter {
    private Context context;
    /**
     * This list and mFragmentTitleList run in parallel: index i in one belongs with index i in the
     * other. addFrag is the only method that writes to them, so they always stay the same length.
     */
    private final List<Fragment> mFragmentList;
    private final List<String> mFragmentTitleList;
    private int totalTabs;

    public ViewpagerAdapter(Context context, FragmentManager fm, int totalTabs) {
        super(fm);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fm, "fm");
        this.context = context;
        this.totalTabs = totalTabs;
        this.mFragmentList = new ArrayList();
        this.mFragmentTitleList = new ArrayList();
    }

    public final Context getContext() {
        return this.context;
    }

    public final int getTotalTabs() {
        return this.totalTabs;
    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    public final void setTotalTabs(int totalTabs) {
        this.totalTabs = totalTabs;
    }

    /**
     * Appends the fragment and its title together, so pages appear in call order. Adding the same
     * fragment twice creates a second page. A null argument throws before either list changes.
     */
    public final void addFrag(Fragment fragment, String title) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(title, "title");
        this.mFragmentList.add(fragment);
        this.mFragmentTitleList.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0..getCount()-1 throws IndexOutOfBoundsException from the list.
        return this.mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The page count is the number of added fragments, not totalTabs. It is zero until addFrag
        // is first called.
        return this.mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.mFragmentTitleList.get(position);
    }
}
