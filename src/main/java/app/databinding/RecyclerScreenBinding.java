/*
 * Holds a linear-layout root with two images, a recycler view and three text views, each stored
 * once by the constructor in a final field.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScreenBinding {
  public final LinearLayoutCompat root;

  public final ImageView startImage;

  public final ImageView endImage;

  public final RecyclerView recyclerView;

  public final AppCompatTextView titleView;

  public final TextView valueText;

  public final AppCompatTextView footerText;

  /**
   * Parameters map to fields by position; startImage and endImage share the ImageView type, so
   * swapping them still compiles and silently exchanges the views.
   */
  public RecyclerScreenBinding(LinearLayoutCompat root, ImageView startImage,
      ImageView endImage, RecyclerView recyclerView,
      AppCompatTextView titleView, TextView valueText,
      AppCompatTextView footerText) {
    this.root = root;
    this.startImage = startImage;
    this.endImage = endImage;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.valueText = valueText;
    this.footerText = footerText;
  }
}
