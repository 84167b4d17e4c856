package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

/**
 * Drawer screen views: the drawer layout, its menu button, the navigation view and two header
 * labels.
 */
public final class DrawerMainBinding {
  public final DrawerLayout drawerLayout;

  public final ImageView menuButton;

  public final NavigationView navigationView;

  public final AppCompatTextView headerTitle;

  public final TextView headerSubtitle;

  /**
   * The header labels differ in type: one is an AppCompatTextView and one a plain TextView.
   */
  public DrawerMainBinding(DrawerLayout rootView, DrawerLayout drawerLayout,
      ImageView menuButton, NavigationView navigationView,
      AppCompatTextView headerTitle, TextView headerSubtitle) {
    this.drawerLayout = drawerLayout;
    this.menuButton = menuButton;
    this.navigationView = navigationView;
    this.headerTitle = headerTitle;
    this.headerSubtitle = headerSubtitle;
  }
}
