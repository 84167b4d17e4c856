/*
 * Click listener that holds an AddGasFragment and a mode number. On each click it calls the
 * fragment handler that the mode selects, passing the fragment and the clicked view. Modes 0 to 7
 * each map to one handler.
 */
package com.fennovel.agent_pos.ui.gasRecharge;

import android.view.View;

public final class AddGasButtonClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so one instance always routes to the same handler.
     */
    public final int mode;
    public final AddGasFragment fragment;

    public AddGasButtonClickListener(AddGasFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AddGasFragment.onErrorPopup(this.fragment, view);
                return;
            case 1:
                AddGasFragment.onShowDialogErrorDashboard(this.fragment, view);
                return;
            case 2:
                AddGasFragment.onErrorRechargeClick(this.fragment, view);
                return;
            case 3:
                AddGasFragment.onNoInternetDialog(this.fragment, view);
                return;
            case 4:
                AddGasFragment.onBackButtonClick(this.fragment, view);
                return;
            case 5:
                AddGasFragment.onAllOnClick(this.fragment, view);
                return;
            case 6:
                AddGasFragment.onAllClick(this.fragment, view);
                return;
            case 7:
                AddGasFragment.onMFSEnableSubmit(this.fragment, view);
                return;
            // Any value outside 0 to 7, negatives included, lands here and triggers
            // onPaymentCancelSuccess.
            default:
                AddGasFragment.onPaymentCancelSuccess(this.fragment, view);
                return;
        }
    }
}
