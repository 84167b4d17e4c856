/*
 * Lets one Observer class serve error LiveData of two screens: selector 0 sends each
 * errorResponseBody to the DuePaymentFragment handler, any other value to the MFSSelectActivity
 * one.
 */
package com.fennovel.agent_pos.ui.duePayment;

import androidx.lifecycle.Observer;

import com.fennovel.agent_pos.data.models.errorResponseBody;

/** Observer that forwards error responses to {@link DuePaymentFragment} or {@link MFSSelectActivity}. */
public final class DuePaymentErrorObserver implements Observer {
  public final int selector;

  public final Object holder;

  public DuePaymentErrorObserver(Object holder, int selector) {
    this.selector = selector;
    this.holder = holder;
  }

  /**
   * Both holder and value are cast without checks, so an observed value of another type throws
   * ClassCastException.
   */
  @Override
  public final void onChanged(Object value) {
    switch (selector) {
      case 0: {
        DuePaymentFragment$onViewCreated$4.handleGlobalError((DuePaymentFragment) holder, (errorResponseBody) value);
        break;
      }
      default: {
        MFSSelectActivity$onCreate$6.onErrorResponse((MFSSelectActivity) holder, (errorResponseBody) value);
        break;
      }
    }
  }
}
