/*
 * Holds a linear-layout root, an icon, a label and a second linear layout, all set once by the
 * constructor and read through final fields.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class IconRowBinding {
  public final LinearLayout root;

  public final ImageView icon;

  public final TextView label;

  public final LinearLayout container;

  public IconRowBinding(LinearLayout root, ImageView icon,
      TextView label, LinearLayout container) {
    this.root = root;
    this.icon = icon;
    this.label = label;
    this.container = container;
  }
}
