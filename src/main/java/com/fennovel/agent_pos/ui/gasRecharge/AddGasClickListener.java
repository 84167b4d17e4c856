/*
 * Click listener that, on each click, passes its AddGasFragment and the clicked view to the
 * fragment handler its mode selects. Modes 0 to 4 each map to one handler.
 */
package com.fennovel.agent_pos.ui.gasRecharge;

import android.view.View;

public final class AddGasClickListener implements View.OnClickListener {
    public final int mode;
    public final AddGasFragment fragment;

    public AddGasClickListener(AddGasFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The mode is fixed at construction, so every click from one instance takes the same
        // branch.
        switch (this.mode) {
            case 0:
                AddGasFragment.onErrorPayment(this.fragment, view);
                return;
            case 1:
                AddGasFragment.onShowDialogErrorGoRefund(this.fragment, view);
                return;
            case 2:
                AddGasFragment.onShowDialogPaymentSuccess(this.fragment, view);
                return;
            case 3:
                AddGasFragment.onAllClickManualAmount(this.fragment, view);
                return;
            case 4:
                AddGasFragment.onAllClick2(this.fragment, view);
                return;
            // Any mode other than 0 to 4 runs the recharge validation error handler.
            default:
                AddGasFragment.onRechargeValidationError(this.fragment, view);
                return;
        }
    }
}
