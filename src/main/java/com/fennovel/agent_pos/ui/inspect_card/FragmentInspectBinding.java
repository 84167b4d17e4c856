/*
 * View binding for the fragment_inspect layout. inflate builds the layout without a parent, then
 * finds the tab layout and view pager by id and returns them with the root. If a view is missing,
 * it throws NullPointerException naming that resource. The labeled block gives both lookups one
 * error path, and id holds whichever lookup failed.
 */
package com.fennovel.agent_pos.ui.inspect_card;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.fennovel.agent_pos.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Inspect screen (fragment_inspect): the tab strip over the pager of the card's pages.
 */
public final class FragmentInspectBinding {
  public final LinearLayout root;

  public final TabLayout tabLayoutInspect;

  public final ViewPager viewpagerInspect;

  public FragmentInspectBinding(LinearLayout root, TabLayout tabLayoutInspect,
      ViewPager viewpagerInspect) {
    this.root = root;
    this.tabLayoutInspect = tabLayoutInspect;
    this.viewpagerInspect = viewpagerInspect;
  }

  public static FragmentInspectBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves attaching the root to the caller.
    View root = inflater.inflate(R.layout.fragment_inspect, null, false);
    int id;
    missingId: {
      id = R.id.tab_layout_inspect;
      TabLayout tabLayoutInspect = ViewBindings.findChildViewById(root, id);
      if (tabLayoutInspect == null) {
        break missingId;
      }

      id = R.id.viewpager_inspect;
      ViewPager viewpagerInspect = ViewBindings.findChildViewById(root, id);
      if (viewpagerInspect == null) {
        break missingId;
      }

      // Casting the root to LinearLayout depends on the layout's root element being one.
      return new FragmentInspectBinding((LinearLayout) root, tabLayoutInspect, viewpagerInspect);
    }
    // id still holds the id of the lookup that failed. For example, if the tab layout is found but
    // the pager is not, the message names viewpager_inspect.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
