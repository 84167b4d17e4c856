/*
 * Keeps a linear-layout root and the recycler view it holds, each assigned once by the constructor
 * and read through final fields.
 */
package app.databinding;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerLayoutBinding {
  public final LinearLayoutCompat root;

  public final RecyclerView recyclerView;

  public RecyclerLayoutBinding(LinearLayoutCompat root,
      RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }
}
