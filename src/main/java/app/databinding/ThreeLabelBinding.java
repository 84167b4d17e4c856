/*
 * Groups a linear-layout root with three text views, set once by the constructor; the three
 * TextView parameters share a type, so only their position decides which field each fills.
 */
package app.databinding;

import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class ThreeLabelBinding {
  public final LinearLayoutCompat root;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public ThreeLabelBinding(LinearLayoutCompat root, TextView firstText,
      TextView secondText, TextView thirdText) {
    this.root = root;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }
}
