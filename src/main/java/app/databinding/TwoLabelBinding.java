/*
 * Holds a linear-layout root and two text views set once in the constructor; the text parameters
 * share a type, so argument order alone decides which field each one fills.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class TwoLabelBinding {
  public final LinearLayout root;

  public final AppCompatTextView firstText;

  public final AppCompatTextView secondText;

  public TwoLabelBinding(LinearLayout root, AppCompatTextView firstText,
      AppCompatTextView secondText) {
    this.root = root;
    this.firstText = firstText;
    this.secondText = secondText;
  }
}
