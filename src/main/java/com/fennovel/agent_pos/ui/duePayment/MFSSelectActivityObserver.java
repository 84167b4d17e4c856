/*
 * Turns four kinds of LiveData values into calls on MFSSelectActivity: channel-wise responses,
 * payment responses, String messages and recharge errors, chosen by the selector given at
 * construction.
 */
package com.fennovel.agent_pos.ui.duePayment;

import androidx.lifecycle.Observer;

import com.fennovel.agent_pos.data.models.response.ChannelWiseResponsee;
import com.fennovel.agent_pos.data.models.response.RechargeError;
import com.fennovel.agent_pos.data.models.response.payment.PaymentResponse;

/** Observer that forwards values to {@link MFSSelectActivity} handlers chosen by the selector. */
public final class MFSSelectActivityObserver implements Observer {
  public final int selector;

  public final MFSSelectActivity activity;

  public MFSSelectActivityObserver(MFSSelectActivity activity, int selector) {
    this.selector = selector;
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object value) {
    switch (selector) {
      case 0: {
        MFSSelectActivity.onChannelWiseResponse(activity, (ChannelWiseResponsee) value);
        break;
      }
      case 1: {
        MFSSelectActivity.onPaymentResponse(activity, (PaymentResponse) value);
        break;
      }
      case 2: {
        MFSSelectActivity.showLiveDataMessage(activity, (String) value);
        break;
      }
      // Any selector other than 0 to 2 is read as a RechargeError.
      default: {
        MFSSelectActivity.onRechargeError(activity, (RechargeError) value);
        break;
      }
    }
  }
}
