/*
 * Exposes a single text input field, set once by the constructor and read through one final field,
 * inputField, which is the only view reference kept after construction.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SingleInputBinding {
  public final EditText inputField;

  public SingleInputBinding(ConstraintLayout rootView, EditText inputField,
      ImageView icon, AppCompatTextView titleText,
      AppCompatTextView messageText) {
    this.inputField = inputField;
  }
}
