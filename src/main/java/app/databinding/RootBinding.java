/*
 * Wraps only a linear-layout root, stored once in a final field.
 */
package app.databinding;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class RootBinding {
  public final LinearLayoutCompat root;

  public RootBinding(LinearLayoutCompat root) {
    this.root = root;
  }
}
