/*
 * Sends a view click to one of five RefundFragment handlers. A selector fixed at construction
 * picks the handler, and the clicked view is passed along. Selectors 0 to 3 are matched
 * explicitly, and any other value dismisses the global error and exits.
 */
package com.fennovel.agent_pos.ui.refund;

import android.view.View;

// Routes a click to the RefundFragment handler picked by selector.
public final class NoInternetOkListener implements View.OnClickListener {
    public final int selector;
    public final RefundFragment fragment;

    public NoInternetOkListener(RefundFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (selector) {
            case 0: RefundFragment$noInternetDialog$1.onOkClicked(fragment, v);
                      break;
            case 1: RefundFragment.onRefundButtonClicked(fragment, v);
                      break;
            case 2: RefundFragment.startNfcWriteOnConfirm(fragment, v);
                      break;
            case 3: RefundFragment.dismissRefundSuccessAndExit(fragment, v);
                      break;
            // Catches selector 4 and every value outside 0 to 3, so an unexpected selector leads
            // to this exit path.
            default: RefundFragment.dismissGlobalErrorAndExit(fragment, v);
                      break;
        }
    }
}
