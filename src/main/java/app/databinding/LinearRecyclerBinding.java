/*
 * Holds a linear-layout root and its recycler view, both assigned once in the constructor and read
 * through final fields.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class LinearRecyclerBinding {
  public final LinearLayout root;

  public final RecyclerView recyclerView;

  public LinearRecyclerBinding(LinearLayout root, RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }
}
