package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fennovel.agent_pos.R;

/**
 * Card form views: two inputs, three icons and two labels. All are bound once at construction and
 * never reassigned.
 */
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
   * Several parameters share a type, so swapped arguments still compile but bind the wrong views.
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

  public static CardFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CardFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_mfs_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed ID must be present; the thrown message names the first missing view.
   */
  public static CardFormBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.etAgentPin;
      EditText etAgentPin = ViewBindings.findChildViewById(rootView, id);
      if (etAgentPin == null) {
        break missingId;
      }

      id = R.id.etCustomerMobile;
      EditText etCustomerMobile = ViewBindings.findChildViewById(rootView, id);
      if (etCustomerMobile == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivPinCheck;
      AppCompatImageView ivPinCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivPinCheck == null) {
        break missingId;
      }

      id = R.id.ivSubmit;
      ImageView ivSubmit = ViewBindings.findChildViewById(rootView, id);
      if (ivSubmit == null) {
        break missingId;
      }

      id = R.id.tvPaymentTitle;
      AppCompatTextView tvPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTitle == null) {
        break missingId;
      }

      id = R.id.tvPinMessage;
      AppCompatTextView tvPinMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPinMessage == null) {
        break missingId;
      }

      return new CardFormBinding((ConstraintLayout) rootView, cardView, etAgentPin, etCustomerMobile, ivCancel, ivPinCheck, ivSubmit, tvPaymentTitle, tvPinMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
