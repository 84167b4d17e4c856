/*
 * Groups a linear-layout root with its recycler view and a title text view, each set once through
 * the constructor and kept in final fields.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ListWithHeaderBinding {
  public final LinearLayout root;

  public final RecyclerView recyclerView;

  public final TextView titleView;

  public ListWithHeaderBinding(LinearLayout root, RecyclerView recyclerView,
      TextView titleView) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }
}
