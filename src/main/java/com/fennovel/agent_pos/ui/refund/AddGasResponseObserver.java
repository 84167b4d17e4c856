/*
 * Forwards each observed value to the RefundFragment error handler or the refund capture response
 * handler, chosen by a selector fixed at construction. The value must match the selector:
 * errorResponseBody for 0, RefundResponse for any other selector. A mismatch throws
 * ClassCastException.
 */
package com.fennovel.agent_pos.ui.refund;

import androidx.lifecycle.Observer;

import com.fennovel.agent_pos.data.models.errorResponseBody;
import com.fennovel.agent_pos.data.models.response.refund.RefundResponse;

// Routes an observed error or refund response to RefundFragment, picked by selector.
public final class AddGasResponseObserver implements Observer {
    public final int selector;
    public final RefundFragment fragment;

    public AddGasResponseObserver(RefundFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Selector 0 is the only explicit case, so any nonzero selector reaches the capture
        // response branch.
        switch (selector) {
            case 0: RefundFragment$onViewCreated$5.onRefundErrorChanged(fragment, (errorResponseBody) value);
                      break;
            default: RefundFragment.onRefundCaptureResponse(fragment, (RefundResponse) value);
                      break;
        }
    }
}
