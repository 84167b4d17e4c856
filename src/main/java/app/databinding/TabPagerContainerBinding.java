/*
 * Keeps a linear-layout root, a tab layout and a view pager in final fields set by the
 * constructor; connecting the tabs to the pager is left to callers.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerContainerBinding {
  public final LinearLayout root;

  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  public TabPagerContainerBinding(LinearLayout root, TabLayout tabLayout,
      ViewPager viewPager) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
