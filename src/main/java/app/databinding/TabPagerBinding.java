/*
 * Holds a linear-layout root with a tab layout and a view pager, all set once by the constructor;
 * nothing here links the tabs to the pager.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding {
  public final LinearLayout root;

  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  public TabPagerBinding(LinearLayout root, TabLayout tabLayout,
      ViewPager viewPager) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
