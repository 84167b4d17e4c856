/*
 * Dispatches clicks to one of four MFSSelectActivity button handlers or, for any other selector,
 * to the DuePaymentFragment handler that shows the search-due layout.
 */
package com.fennovel.agent_pos.ui.duePayment;

import android.view.View;

import app.databinding.SearchFormBinding;

/** Click listener for {@link MFSSelectActivity} handlers or the search form of {@link DuePaymentFragment}. */
public final class DuePaymentTargetActionClickListener implements View.OnClickListener {
  public final int selector;

  /**
   * An MFSSelectActivity for selectors 0 to 3, otherwise a SearchFormBinding; onClick casts it
   * without checking.
   */
  public final Object target;

  public DuePaymentTargetActionClickListener(Object target, int selector) {
    this.selector = selector;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (selector) {
      case 0: {
        MFSSelectActivity.onChannelSelectClick((MFSSelectActivity) target, view);
        break;
      }
      case 1: {
        MFSSelectActivity.onPayClick((MFSSelectActivity) target, view);
        break;
      }
      case 2: {
        MFSSelectActivity.onBackClick((MFSSelectActivity) target, view);
        break;
      }
      case 3: {
        MFSSelectActivity.onCancelClick((MFSSelectActivity) target, view);
        break;
      }
      // Here target is the form binding itself, not a fragment, so the handler receives only the
      // binding and the view.
      default: {
        DuePaymentFragment.showSearchDueLayout((SearchFormBinding) target, view);
        break;
      }
    }
  }
}
