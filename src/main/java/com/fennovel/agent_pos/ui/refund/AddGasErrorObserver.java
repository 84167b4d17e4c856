/*
 * Forwards each observed value to one of two RefundFragment handlers; the selector is fixed at
 * construction. Selector 0 expects an errorResponseBody and any other selector a RefundResponse.
 * The cast is unchecked, so a value of the other type throws ClassCastException inside onChanged.
 */
package com.fennovel.agent_pos.ui.refund;

import androidx.lifecycle.Observer;

import com.fennovel.agent_pos.data.models.errorResponseBody;
import com.fennovel.agent_pos.data.models.response.refund.RefundResponse;

// Routes an observed error or refund response to RefundFragment, picked by selector.
public final class AddGasErrorObserver implements Observer {
    /**
     * Chooses the handler for every onChanged call; only 0 is matched, and any other value goes to
     * the default branch.
     */
    public final int selector;
    public final RefundFragment fragment;

    public AddGasErrorObserver(RefundFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (selector) {
            case 0:
                RefundFragment$onViewCreated$6.onGlobalErrorChanged(fragment, (errorResponseBody) value);
                break;
            default:
                RefundFragment.onInitialRefundResponse(fragment, (RefundResponse) value);
                break;
        }
    }
}
