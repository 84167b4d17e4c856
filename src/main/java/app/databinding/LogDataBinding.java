package app.databinding;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Log page (fragment_log_data): the tab strip over the pager of the hour and daily logs.
 */
public final class LogDataBinding {
  public final LinearLayoutCompat root;

  public final TabLayout tabLayout;

  public final ViewPager viewpager;

  public LogDataBinding(LinearLayoutCompat root, TabLayout tabLayout, ViewPager viewpager) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }
}
