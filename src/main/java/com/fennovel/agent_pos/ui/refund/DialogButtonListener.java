/*
 * Sends a view click to one of five RefundFragment handlers. The selector fixed at construction
 * picks the handler, and the clicked view is passed through unchanged. Selectors 0 to 3 are
 * matched explicitly. Any other value, negative ones included, reaches the support dialog
 * dismissal.
 */
package com.fennovel.agent_pos.ui.refund;

import android.view.View;

// Routes a click to the RefundFragment handler picked by selector.
public final class DialogButtonListener implements View.OnClickListener {
    public final int selector;
    public final RefundFragment fragment;

    public DialogButtonListener(RefundFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (selector) {
            case 0: RefundFragment.onBackButtonClicked(fragment, v);
                      break;
            case 1: RefundFragment.dismissNfcWriteDialog(fragment, v);
                      break;
            case 2: RefundFragment.enableRefundButton(fragment, v);
                      break;
            case 3: RefundFragment.dismissCaptureSuccessAndExit(fragment, v);
                      break;
            // Catches selector 4 and every value outside 0 to 3.
            default: RefundFragment.dismissSupportDialog(fragment, v);
                      break;
        }
    }
}
