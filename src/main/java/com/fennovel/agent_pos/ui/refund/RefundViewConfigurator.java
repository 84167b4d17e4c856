/*
 * Routes dialog view setup to RefundFragment. Selector 0 configures the support dialog view, and
 * any other selector configures the NFC write dialog view. The view given to configureView is
 * passed through unchanged.
 */
package com.fennovel.agent_pos.ui.refund;

import android.view.View;

import com.fennovel.agent_pos.utils.awesome_dialog.ViewConfigurator;

// Routes dialog view setup to the RefundFragment handler picked by selector.
public final class RefundViewConfigurator implements ViewConfigurator {
    public final int selector;
    public final RefundFragment fragment;

    public RefundViewConfigurator(RefundFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void configureView(View v) {
        switch (selector) {
            case 0: RefundFragment.onSupportDialogShown(fragment, v);
                      break;
            // Reached by every nonzero selector, negative values included.
            default: RefundFragment.onNfcWriteDialogShown(fragment, v);
                      break;
        }
    }
}
