/*
 * Forwards a click from a search-form dialog to one of two static DuePaymentFragment handlers,
 * passing along the dialog, form binding and fragment given at construction. Which handler runs
 * depends only on which constructor built the listener, since both take the same three values.
 */
package com.fennovel.agent_pos.ui.duePayment;

import android.app.Dialog;
import android.view.View;

import app.databinding.SearchFormBinding;

/** Click listener for a {@link DuePaymentFragment} dialog; the constructor used picks the handler. */
public final class DuePaymentDialogClickListener implements View.OnClickListener {
  public final int selector;

  public final Dialog dialog;

  public final DuePaymentFragment fragment;

  public final SearchFormBinding dataHolder;

  /**
   * Binding-first argument order sets selector 1, which falls to the default branch and
   * onSearchConfirmClick; the dialog-first constructor sets 0 for onSearchDueConfirm.
   */
  public DuePaymentDialogClickListener(SearchFormBinding dataHolder, DuePaymentFragment fragment,
      Dialog dialog) {
    this.selector = 1;
    this.dataHolder = dataHolder;
    this.fragment = fragment;
    this.dialog = dialog;
  }

  public DuePaymentDialogClickListener(Dialog dialog, SearchFormBinding dataHolder,
      DuePaymentFragment fragment) {
    this.selector = 0;
    this.dialog = dialog;
    this.dataHolder = dataHolder;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    switch (selector) {
      case 0: {
        DuePaymentFragment.onSearchDueConfirm(dialog, dataHolder, fragment, view);
        break;
      }
      default: {
        DuePaymentFragment.onSearchConfirmClick(dataHolder, fragment, dialog, view);
        break;
      }
    }
  }
}
