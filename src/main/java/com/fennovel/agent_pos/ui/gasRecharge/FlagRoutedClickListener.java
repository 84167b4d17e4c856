/*
 * Both error-dialog branches cast target to AddGasFragment, and every other mode casts it to
 * InformationFragment. The flag and code are fixed at construction and passed unchanged on every
 * click along with the clicked view.
 */
package com.fennovel.agent_pos.ui.gasRecharge;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.fennovel.agent_pos.ui.search_customer.InformationFragment;

// Click listener that forwards a flag and code to a fragment handler, chosen by mode
public final class FlagRoutedClickListener implements View.OnClickListener {
    public final int mode;
    public final boolean flag;
    public final Fragment target;
    public final int code;

    /**
     * The argument order differs from the field order. mode comes last and selects the handler: 0
     * is the general error dialog, 1 is write-failed, and any other value is InformationFragment's
     * OK handler.
     */
    public FlagRoutedClickListener(Fragment target, boolean flag, int code, int mode) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AddGasFragment.onShowDialogError((AddGasFragment) this.target, this.flag, this.code, view);
                return;
            case 1:
                AddGasFragment.onShowDialogErrorWriteFailed((AddGasFragment) this.target, this.flag, this.code, view);
                return;
            // target must be an InformationFragment here, or the cast throws ClassCastException.
            default:
                InformationFragment.onErrorDialogOkClicked((InformationFragment) this.target, this.flag, this.code, view);
                return;
        }
    }
}
