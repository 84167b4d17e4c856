/*
 * Both arguments are stored as Object and cast in onClick according to the mode. Mode 0 needs a
 * String and an Integer, mode 1 a GasPaymentCallback and a Context, and mode 2 two Strings. The
 * first constructor serves AddGasFragment handlers. The second always sets mode 2 for
 * RechargeHistoryFragment's money receipt confirmation.
 */
package com.fennovel.agent_pos.ui.gasRecharge;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fennovel.agent_pos.ui.search_customer.RechargeHistoryFragment;

import app.databinding.GasPaymentCallback;

// Click listener that forwards to one of several fragment handlers, chosen by mode
public final class RoutedClickListener implements View.OnClickListener {
    public final int mode;
    public final Object firstArg;
    public final Fragment target;
    public final Object secondArg;

    /**
     * The mode should be 0 or 1 here. Any other value reaches the default branch, which casts
     * target to RechargeHistoryFragment.
     */
    public RoutedClickListener(AddGasFragment target, Object firstArg, Object secondArg, int mode) {
        this.mode = mode;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * The target sits between the two strings, matching the order of onMoneyReceiptConfirmClick's
     * parameters. The mode is always 2.
     */
    public RoutedClickListener(String firstArg, RechargeHistoryFragment target, String secondArg) {
        this.mode = 2;
        this.firstArg = firstArg;
        this.target = target;
        this.secondArg = secondArg;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AddGasFragment.onRechargeErrorWithRefund((AddGasFragment) this.target, (String) this.firstArg, (Integer) this.secondArg, view);
                return;
            case 1:
                AddGasFragment.onMFSLogin((AddGasFragment) this.target, (GasPaymentCallback) this.firstArg, (Context) this.secondArg, view);
                return;
            default:
                RechargeHistoryFragment.onMoneyReceiptConfirmClick((String) this.firstArg, (RechargeHistoryFragment) this.target, (String) this.secondArg, view);
                return;
        }
    }
}
