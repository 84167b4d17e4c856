/*
 * Routes a dialog button click, with a boolean fixed at construction, to a static handler on one
 * of six screens. The selector picks both the handler and the cast applied to target, so the two
 * must agree or onClick throws ClassCastException.
 */
package com.fennovel.agent_pos.ui.duePayment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.fennovel.agent_pos.ui.gasRecharge.AddGasFragment;
import com.fennovel.agent_pos.ui.refund.RefundFragment;
import com.fennovel.agent_pos.ui.salesHistory.SalesHistoryFragment;
import com.fennovel.agent_pos.ui.search_customer.SearchCustomerFragment;
import com.fennovel.agent_pos.ui.support.SupportFragment;

/** Click listener that passes a flag to the handler of the screen chosen by the selector. */
public final class DuePaymentBooleanClickListener implements View.OnClickListener {
  public final int selector;

  public final Object target;

  public final boolean flag;

  /**
   * The fragment's type must match the selector: 1 AddGasFragment, 2 RefundFragment, 3
   * SearchCustomerFragment at 4, SalesHistoryFragment at 3, any other value SupportFragment; 0
   * needs the MFSSelectActivity constructor instead.
   */
  public DuePaymentBooleanClickListener(Fragment fragment, boolean flag, int selector) {
    this.selector = selector;
    this.target = fragment;
    this.flag = flag;
  }

  /**
   * Fixes the selector at 0, so clicks reach the MFSSelectActivity result-dialog handler.
   */
  public DuePaymentBooleanClickListener(boolean flag, MFSSelectActivity target) {
    this.selector = 0;
    this.flag = flag;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (selector) {
      case 0: {
        MFSSelectActivity.onResultDialogClick(flag, (MFSSelectActivity) target, view);
        break;
      }
      case 1: {
        AddGasFragment.onShowDialogNFCInner((AddGasFragment) target, flag, view);
        break;
      }
      case 2: {
        RefundFragment.retryOrExitOnWriteFailed((RefundFragment) target, flag, view);
        break;
      }
      case 3: {
        SalesHistoryFragment.dismissNfcDialogOnClick((SalesHistoryFragment) target, flag, view);
        break;
      }
      case 4: {
        SearchCustomerFragment.cancelNfcRead((SearchCustomerFragment) target, flag, view);
        break;
      }
      // Any selector outside 0 to 4, including negatives, lands here and expects a SupportFragment
      // target.
      default: {
        SupportFragment.onNfcDialogCancelClick((SupportFragment) target, flag, view);
        break;
      }
    }
  }
}
