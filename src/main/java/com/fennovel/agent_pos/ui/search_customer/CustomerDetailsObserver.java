/*
 * Sends each value from a LiveData to one of two fragment handlers. The type fixed at construction
 * decides which handler runs, so one class can observe two values of different payload types.
 */
package com.fennovel.agent_pos.ui.search_customer;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.fennovel.agent_pos.data.models.customer_details.CustomerDetailsResponse;

public final class CustomerDetailsObserver implements Observer {
    public final int type;
    public final Fragment fragment;

    public CustomerDetailsObserver(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    // The type selects which fragment handler receives the value
    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        Fragment fragment = this.fragment;
        // Type 0 needs a CustomerDetailsResponse and a PendingInvoiceFragment. Every other type
        // needs a String and a SearchCustomerFragment. If the value or fragment is the other kind,
        // the cast throws ClassCastException when a value arrives.
        switch (i) {
            case 0:
                PendingInvoiceFragment$onViewCreated$1.onCustomerDetailsReceived((PendingInvoiceFragment) fragment, (CustomerDetailsResponse) obj);
                return;
            default:
                SearchCustomerFragment$onViewCreated$4.showResponseError((SearchCustomerFragment) fragment, (String) obj);
                return;
        }
    }
}
