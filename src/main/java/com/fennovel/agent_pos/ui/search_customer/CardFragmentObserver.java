/*
 * Lets one Observer class feed two CardFragment handlers. This is the reverse pairing of
 * CardFragmentDetailsObserver: details go to kind 0 and a String code goes to every other kind.
 */
package com.fennovel.agent_pos.ui.search_customer;

import androidx.lifecycle.Observer;

import com.fennovel.agent_pos.data.models.customer_details.CustomerDetailsResponse;

// Forwards observed values to a CardFragment handler chosen by kind.
public final class CardFragmentObserver implements Observer {
    public final int kind;
    public final CardFragment fragment;

    public CardFragmentObserver(CardFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    public final void onChanged(Object obj) {
        // Kind 0 casts the value to CustomerDetailsResponse and other kinds cast it to String.
        // Observing a LiveData of the other type fails with ClassCastException.
        switch(this.kind) {
            case 0:
                CardFragment$onViewCreated$3.onCustomerDetailsObserved(this.fragment, (CustomerDetailsResponse)obj);
                break;
            default:
                CardFragment.onDeleteResponseCode(this.fragment, (String)obj);
        }

    }
}
