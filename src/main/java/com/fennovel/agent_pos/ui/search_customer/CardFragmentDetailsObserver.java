/*
 * Lets one Observer class feed two different CardFragment handlers. The value is cast to the type
 * the chosen handler expects before it is forwarded.
 */
package com.fennovel.agent_pos.ui.search_customer;

import androidx.lifecycle.Observer;

import com.fennovel.agent_pos.data.models.customer_details.CustomerDetailsResponse;

// Forwards observed values to a CardFragment handler chosen by kind.
public final class CardFragmentDetailsObserver implements Observer {
    public final int kind;
    public final CardFragment fragment;

    public CardFragmentDetailsObserver(CardFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Kind 0 expects a String and any other kind expects a CustomerDetailsResponse. A value of
        // the wrong type throws ClassCastException, so the kind must match the LiveData being
        // observed.
        switch (this.kind) {
            case 0:
                CardFragment$onViewCreated$5.onResponseCodeObserved(this.fragment, (String) obj);
                break;
            default:
                CardFragment.onCustomerDetailsResponse(this.fragment, (CustomerDetailsResponse) obj);
        }
    }
}
