/*
 * Feeds two InformationFragment handlers from one Observer class: customer details, or a string
 * event about adding a card.
 */
package com.fennovel.agent_pos.ui.search_customer;

import androidx.lifecycle.Observer;

import com.fennovel.agent_pos.data.models.customer_details.CustomerDetailsResponse;

// Forwards observed values to an InformationFragment handler chosen by kind.
public final class InformationObserver implements Observer {
    public final int kind;
    public final InformationFragment fragment;

    public InformationObserver(InformationFragment informationFragment, int i) {
        this.kind = i;
        this.fragment = informationFragment;
    }

    public final void onChanged(Object obj) {
        // Kind 0 casts the value to CustomerDetailsResponse and every other kind casts it to
        // String. The observed LiveData type must therefore match the kind.
        switch(this.kind) {
            case 0:
                InformationFragment$onViewCreated$5.onCustomerDetailsChanged(this.fragment, (CustomerDetailsResponse)obj);
                break;
            default:
                InformationFragment.onCardAddEvent(this.fragment, (String)obj);
        }

    }
}
