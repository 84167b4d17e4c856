/*
 * Maps a selector to one of five click handlers on a DuePaymentFragment, so one listener class
 * covers its error, success, back, pay and channel-not-selected buttons.
 */
package com.fennovel.agent_pos.ui.duePayment;

import android.view.View;

/** Click listener that calls the {@link DuePaymentFragment} handler chosen by the selector. */
public final class DuePaymentFragmentClickListener implements View.OnClickListener {
  public final int selector;

  public final DuePaymentFragment fragment;

  public DuePaymentFragmentClickListener(DuePaymentFragment fragment, int selector) {
    this.selector = selector;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    switch (selector) {
      case 0: {
        DuePaymentFragment.dismissGlobalError(fragment, view);
        break;
      }
      case 1: {
        DuePaymentFragment.onSuccessOkClick(fragment, view);
        break;
      }
      case 2: {
        DuePaymentFragment.onBackClick(fragment, view);
        break;
      }
      case 3: {
        DuePaymentFragment.onPayClick(fragment, view);
        break;
      }
      // Every selector other than 0 to 3, not only 4, dismisses the channel-not-selected message.
      default: {
        DuePaymentFragment.dismissChannelNotSelected(fragment, view);
        break;
      }
    }
  }
}
