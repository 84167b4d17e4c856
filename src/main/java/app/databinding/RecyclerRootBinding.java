/*
 * Holds a linear-layout root and a recycler view, both set once by the constructor and exposed as
 * final fields.
 */
package app.databinding;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerRootBinding {
  public final LinearLayoutCompat root;

  public final RecyclerView recyclerView;

  public RecyclerRootBinding(LinearLayoutCompat root,
      RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }
}
