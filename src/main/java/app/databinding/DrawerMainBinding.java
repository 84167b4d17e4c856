/*
 * Inflates the main activity layout and binds its drawer, menu button, navigation view and two
 * header texts. inflate creates the view tree and hands it to bind, which looks up each required
 * child by ID and builds the binding only when all four are found. The drawer layout is not looked
 * up; bind takes it by casting the root itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import androidx.viewbinding.ViewBindings;

import com.fennovel.agent_pos.R;

public final class DrawerMainBinding {
  public final DrawerLayout drawerLayout;

  public final ImageView menuButton;

  public final NavigationView navigationView;

  public final AppCompatTextView headerTitle;

  public final TextView headerSubtitle;

  public DrawerMainBinding(DrawerLayout rootView, DrawerLayout drawerLayout,
      ImageView menuButton, NavigationView navigationView,
      AppCompatTextView headerTitle, TextView headerSubtitle) {
    this.drawerLayout = drawerLayout;
    this.menuButton = menuButton;
    this.navigationView = navigationView;
    this.headerTitle = headerTitle;
    this.headerSubtitle = headerSubtitle;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and is not attached
   * anywhere.
   */
  public static DrawerMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params because attachToRoot is false; the root is added
   * afterwards when attachToParent is true, and a null parent then throws NullPointerException.
   */
  public static DrawerMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is the drawer layout itself; every other listed ID must be present, and the thrown
   * message names the first missing view.
   */
  public static DrawerMainBinding bind(View rootView) {
    // Each lookup stores its ID here before searching, and a break out of the labelled block skips
    // to the throw below with id still holding the failed ID; e.g. with the menu button found and
    // no navigation view, the message carries the resource name of R.id.navigationView.
    int id;
    missingId: {
      id = R.id.menuButton;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      AppCompatTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.headerSubtitle;
      TextView headerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSubtitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;
      return new DrawerMainBinding(drawerLayout, drawerLayout, menuButton, navigationView, headerTitle, headerSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
