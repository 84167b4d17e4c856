/*
 * Keeps a constraint-layout root and the recycler view it contains, both fixed at construction and
 * exposed as final fields.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ConstraintRecyclerBinding {
  public final ConstraintLayout root;

  public final RecyclerView recyclerView;

  public ConstraintRecyclerBinding(ConstraintLayout root,
      RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }
}
