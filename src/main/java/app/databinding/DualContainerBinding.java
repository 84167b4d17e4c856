/*
 * Holds two linear-layout containers and a text label, each set once by the constructor and read
 * through final fields; the two containers share a type, so argument order decides which is which.
 */
package app.databinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class DualContainerBinding {
  public final LinearLayoutCompat firstContainer;

  public final LinearLayoutCompat secondContainer;

  public final AppCompatTextView labelView;

  public DualContainerBinding(LinearLayoutCompat firstContainer,
      LinearLayoutCompat secondContainer, AppCompatTextView labelView) {
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.labelView = labelView;
  }
}
