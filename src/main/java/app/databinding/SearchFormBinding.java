/*
 * Inflates a search form layout and binds its text input, two icons, a container and two text
 * views. inflate builds the tree, attaches it only on request, and calls bind, which looks up six
 * IDs in order and creates the binding only when every one is found. The constructor takes the
 * input before the icons but assigns the fields in a different order, so callers must follow the
 * parameter list, not the field list.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fennovel.agent_pos.R;

public final class SearchFormBinding {
  public final ConstraintLayout root;

  public final AppCompatImageView clearIcon;

  public final AppCompatImageView searchIcon;

  public final AppCompatEditText searchInput;

  public final LinearLayoutCompat resultsContainer;

  public final AppCompatTextView labelView;

  public final AppCompatTextView valueView;

  public SearchFormBinding(ConstraintLayout rootView,
      AppCompatEditText searchInput, AppCompatImageView clearIcon,
      AppCompatImageView searchIcon, LinearLayoutCompat resultsContainer,
      AppCompatTextView labelView, AppCompatTextView valueView) {
    this.root = rootView;
    this.clearIcon = clearIcon;
    this.searchIcon = searchIcon;
    this.searchInput = searchInput;
    this.resultsContainer = resultsContainer;
    this.labelView = labelView;
    this.valueView = valueView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without parent layout params.
   */
  public static SearchFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Only layout params come from parent, since attachToRoot is false; addView runs when
   * attachToParent is true, and a null parent then throws NullPointerException.
   */
  public static SearchFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.due_payment_user_searching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed ID must be present; the thrown message names the first missing view.
   */
  public static SearchFormBinding bind(View rootView) {
    // Each ID is stored before its lookup, and a break skips the return and reaches the throw with
    // id still set to the failed ID; e.g. if etMeterSerialNo and ivCross are found but
    // ivSearchPrepaid is not, the message carries the resource name of R.id.ivSearchPrepaid.
    int id;
    missingId: {
      id = R.id.etMeterSerialNo;
      AppCompatEditText etMeterSerialNo = ViewBindings.findChildViewById(rootView, id);
      if (etMeterSerialNo == null) {
        break missingId;
      }

      id = R.id.ivCross;
      AppCompatImageView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.ivSearchPrepaid;
      AppCompatImageView ivSearchPrepaid = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchPrepaid == null) {
        break missingId;
      }

      id = R.id.llSearchDue;
      LinearLayoutCompat llSearchDue = ViewBindings.findChildViewById(rootView, id);
      if (llSearchDue == null) {
        break missingId;
      }

      id = R.id.tvCardWithPayment;
      AppCompatTextView tvCardWithPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvCardWithPayment == null) {
        break missingId;
      }

      id = R.id.tvPrepaidCodeSearch;
      AppCompatTextView tvPrepaidCodeSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepaidCodeSearch == null) {
        break missingId;
      }

      // Mapping by position: ivCross becomes clearIcon, ivSearchPrepaid searchIcon, llSearchDue
      // resultsContainer, tvCardWithPayment labelView and tvPrepaidCodeSearch valueView; the root
      // must be a ConstraintLayout, or the cast throws.
      return new SearchFormBinding((ConstraintLayout) rootView, etMeterSerialNo, ivCross, ivSearchPrepaid, llSearchDue, tvCardWithPayment, tvPrepaidCodeSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
