/*
 * Feeds two kinds of LiveData values into DuePaymentFragment: with selector 0 each value is taken
 * as an errorResponseBody for the due-payment error handler, otherwise as a String shown by
 * showLiveDataError.
 */
package com.fennovel.agent_pos.ui.duePayment;

import androidx.lifecycle.Observer;

import com.fennovel.agent_pos.data.models.errorResponseBody;

/** Observer that forwards values to {@link DuePaymentFragment} handlers chosen by the selector. */
public final class DuePaymentFragmentObserver implements Observer {
  public final int selector;

  public final DuePaymentFragment fragment;

  public DuePaymentFragmentObserver(DuePaymentFragment fragment, int selector) {
    this.selector = selector;
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object value) {
    switch (selector) {
      case 0: {
        DuePaymentFragment$onViewCreated$3.handleErrorDuePayment(fragment, (errorResponseBody) value);
        break;
      }
      // Any nonzero selector assumes a String value; another type throws ClassCastException.
      default: {
        DuePaymentFragment.showLiveDataError(fragment, (String) value);
        break;
      }
    }
  }
}
