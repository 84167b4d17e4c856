/*
 * Routes clicks on DuePaymentFragment dialogs (NFC success, no internet, NFC cancel, error) by
 * selectors 0 to 3, and any other selector to the MFSSelectActivity close handler.
 */
package com.fennovel.agent_pos.ui.duePayment;

import android.view.View;

/** Click listener for {@link DuePaymentFragment} or {@link MFSSelectActivity}, chosen by the selector. */
public final class DuePaymentTargetClickListener implements View.OnClickListener {
  public final int selector;

  /**
   * A DuePaymentFragment for selectors 0 to 3, otherwise an MFSSelectActivity; a mismatch throws
   * ClassCastException on click.
   */
  public final Object target;

  public DuePaymentTargetClickListener(Object target, int selector) {
    this.selector = selector;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (selector) {
      case 0: {
        // Selector 0 goes through the nested handler class DuePaymentFragment$onViewCreated$5$1
        // rather than a method on the fragment.
        DuePaymentFragment$onViewCreated$5$1.onNfcSuccessOk((DuePaymentFragment) target, view);
        break;
      }
      case 1: {
        DuePaymentFragment.dismissNoInternetDialog((DuePaymentFragment) target, view);
        break;
      }
      case 2: {
        DuePaymentFragment.onCancelNfcClick((DuePaymentFragment) target, view);
        break;
      }
      case 3: {
        DuePaymentFragment.dismissErrorDialog((DuePaymentFragment) target, view);
        break;
      }
      default: {
        MFSSelectActivity.onDialogCloseClick((MFSSelectActivity) target, view);
        break;
      }
    }
  }
}
