/*
 * Holds a linear-layout root together with one recycler view, both stored at construction in final
 * fields for direct access.
 */
package app.databinding;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerContainerBinding {
  public final LinearLayoutCompat root;

  public final RecyclerView recyclerView;

  public RecyclerContainerBinding(LinearLayoutCompat root,
      RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }
}
