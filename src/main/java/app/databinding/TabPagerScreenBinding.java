/*
 * Groups a linear-layout root with a tab layout and a view pager, each assigned once in the
 * constructor; this class does no wiring between tabs and pager.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerScreenBinding {
  public final LinearLayout root;

  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  public TabPagerScreenBinding(LinearLayout root, TabLayout tabLayout,
      ViewPager viewPager) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
