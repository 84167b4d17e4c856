/*
 * Turns view clicks into calls on static CardFragment handlers, so one listener class can serve
 * three different buttons. The owning fragment is passed as the first argument and the clicked
 * view as the second.
 */
package com.fennovel.agent_pos.ui.search_customer;

import android.view.View;

// Routes clicks to a CardFragment handler chosen by kind.
public final class CardFragmentClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. 0 and 1 each pick their own handler; any other value falls through to
     * the no-internet OK handler.
     */
    public final int kind;
    public final CardFragment fragment;

    public CardFragmentClickListener(CardFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CardFragment.onConfirmDeleteNo(this.fragment, view);
                break;
            case 1:
                CardFragment.onDeleteClick(this.fragment, view);
                break;
            default:
                CardFragment.onNoInternetOkClick(this.fragment, view);
        }
    }
}
