/*
 * Holds a linear-layout row with three text views, each set once by the constructor and exposed
 * through final fields so callers can read and update the text.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class ConsumptionRowBinding {
  public final LinearLayout rootView;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public ConsumptionRowBinding(LinearLayout rootView, TextView firstText,
      TextView secondText, TextView thirdText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }
}
