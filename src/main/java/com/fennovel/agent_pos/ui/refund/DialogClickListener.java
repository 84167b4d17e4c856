/*
 * Passes a click, together with two strings captured at construction, to a handler in
 * RefundFragment or in SalesHistoryFragment. The constructor used decides the target. Fragment
 * first sets selector 0, and text first sets selector 1.
 */
package com.fennovel.agent_pos.ui.refund;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.fennovel.agent_pos.ui.salesHistory.SalesHistoryFragment;

// Routes a click with two string values to RefundFragment or SalesHistoryFragment, picked by selector.
public final class DialogClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors, never from outside, so it always agrees with the runtime type
     * of fragment.
     */
    public final int selector;
    public final String textValue;
    /**
     * Stored as the common Fragment type and cast back in onClick; the selector guarantees which
     * cast applies.
     */
    public final Fragment fragment;
    public final String codeValue;

    public DialogClickListener(RefundFragment fragment, String textValue, String codeValue) {
        this.selector = 0;
        this.fragment = fragment;
        this.textValue = textValue;
        this.codeValue = codeValue;
    }

    public DialogClickListener(String textValue, SalesHistoryFragment fragment, String codeValue) {
        this.selector = 1;
        this.fragment = fragment;
        this.textValue = textValue;
        this.codeValue = codeValue;
    }

    @Override
    public final void onClick(View v) {
        switch (selector) {
            case 0:
                RefundFragment.onSuccessDialogConfirm((RefundFragment) fragment, textValue, codeValue, v);
                break;
            default:
                // The two handlers take their arguments in different orders, so textValue and
                // codeValue must not be swapped when editing either call.
                SalesHistoryFragment.showMoneyReceiptOnClick(textValue, (SalesHistoryFragment) fragment, codeValue, v);
                break;
        }
    }
}
