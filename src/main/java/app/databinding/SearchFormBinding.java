package app.databinding;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Search form binding that exposes the input field, the results container and a label and value
 * pair.
 */
public final class SearchFormBinding {
  public final AppCompatEditText searchInput;

  public final LinearLayoutCompat resultsContainer;

  public final AppCompatTextView labelView;

  public final AppCompatTextView valueView;

  /**
   * The two icon parameters share a type, so argument order alone decides which is which.
   */
  public SearchFormBinding(ConstraintLayout rootView,
      AppCompatEditText searchInput, AppCompatImageView clearIcon,
      AppCompatImageView searchIcon, LinearLayoutCompat resultsContainer,
      AppCompatTextView labelView, AppCompatTextView valueView) {
    this.searchInput = searchInput;
    this.resultsContainer = resultsContainer;
    this.labelView = labelView;
    this.valueView = valueView;
  }
}
