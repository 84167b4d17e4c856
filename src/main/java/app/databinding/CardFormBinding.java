/*
 * Groups the views of a card form: a constraint-layout root, a card, two text inputs, three icons
 * and two text labels. The constructor stores each reference unchanged in a final public field,
 * and callers read the views straight from those fields.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardFormBinding {
  public final ConstraintLayout root;

  public final CardView cardView;

  public final EditText firstInput;

  public final EditText secondInput;

  public final ImageView leadingIcon;

  public final AppCompatImageView actionIcon;

  public final ImageView trailingIcon;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  /**
   * Arguments map to fields by position alone, so the two EditText, the two ImageView and the two
   * AppCompatTextView parameters must each be passed in the intended order.
   */
  public CardFormBinding(ConstraintLayout root, CardView cardView,
      EditText firstInput, EditText secondInput, ImageView leadingIcon,
      AppCompatImageView actionIcon, ImageView trailingIcon,
      AppCompatTextView titleText, AppCompatTextView subtitleText) {
    this.root = root;
    this.cardView = cardView;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.leadingIcon = leadingIcon;
    this.actionIcon = actionIcon;
    this.trailingIcon = trailingIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
