/*
 * Supplies the pages of a fragment pager: position 0 creates a MeterInfoFragment and position 1 a
 * CardFragment. The page count is totalTabs as given, so it must be 0, 1 or 2. With 3, the pager
 * asks for position 2 and getItem throws.
 */
package com.fennovel.agent_pos.ui.search_customer.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fennovel.agent_pos.ui.search_customer.CardFragment;
import com.fennovel.agent_pos.ui.search_customer.MeterInfoFragment;

public final class MeterViewpagerAdapter extends FragmentPagerAdapter{

    private Context context;
    private int totalTabs;

    public MeterViewpagerAdapter(Context context, FragmentManager fm, int totalTabs) {
        super(fm);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fm, "fm");

        this.context = context;
        this.totalTabs = totalTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, so
        // each call builds a fresh instance.
        switch (position) {
            case 0: return new MeterInfoFragment();
            case 1: return new CardFragment();
            default:
                throw new IndexOutOfBoundsException("No page at position " + position);
        }
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public int getCount() {
        return this.totalTabs;
    }

    public final int getTotalTabs() {
        return this.totalTabs;
    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    /**
     * A new count takes effect once notifyDataSetChanged is called on this adapter.
     */
    public final void setTotalTabs(int i) {
        this.totalTabs = i;
    }
}
