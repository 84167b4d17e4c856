/*
 * Serves three more CardFragment buttons through static handlers: the delete confirmation's yes,
 * add, and the confirm-delete click. Each call receives the fragment and the clicked view.
 */
package com.fennovel.agent_pos.ui.search_customer;

import android.view.View;

// Routes clicks to a CardFragment handler chosen by kind.
public final class CardFragmentSecondClickListener implements View.OnClickListener {
    public final int kind;
    public final CardFragment fragment;

    public CardFragmentSecondClickListener(CardFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 confirms the delete and 1 is add. Every other value, not just 2, reaches the
        // confirm-delete click handler.
        switch (this.kind) {
            case 0:
                CardFragment.onConfirmDeleteYes(this.fragment, view);
                break;
            case 1:
                CardFragment.onAddClick(this.fragment, view);
                break;
            default:
                CardFragment$onViewCreated$2$adapter$1.onConfirmDeleteClick(this.fragment, view);
        }
    }
}
