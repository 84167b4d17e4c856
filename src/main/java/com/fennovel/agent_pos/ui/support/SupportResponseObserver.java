/*
 * Observes a LiveData value and passes it, with the stored SupportFragment, to one of three
 * handlers. Two of them take error bodies and one takes a printer response, and the action number
 * set at construction picks which.
 */
package com.fennovel.agent_pos.ui.support;

import androidx.lifecycle.Observer;

import com.fennovel.agent_pos.data.models.errorResponseBody;
import com.fennovel.agent_pos.data.models.printerResponse.PrinterResponse;

public final class SupportResponseObserver implements Observer {
    public final SupportFragment fragment;
    public final int action;

    public SupportResponseObserver(SupportFragment supportFragment, int action) {
        this.action = action;
        this.fragment = supportFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // Actions 0 and 1 cast the value to errorResponseBody. Every other action casts it to
        // PrinterResponse, so an emitted value must match the type its action expects or a
        // ClassCastException follows.
        switch (this.action) {
            case 0:
                SupportFragment$onViewCreated$4.showSupportError(this.fragment, (errorResponseBody) value);
                return;
            case 1:
                SupportFragment$onViewCreated$6.showGlobalAddGasError(this.fragment, (errorResponseBody) value);
                return;
            default:
                SupportFragment$onViewCreated$8.handlePrinterResponse(this.fragment, (PrinterResponse) value);
                return;
        }
    }
}
