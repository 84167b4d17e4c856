/*
 * Shares one Observer class across four fragment types. It forwards response codes, customer
 * details or an error body to the matching handler, and casts both the fragment and the value per
 * kind.
 */
package com.fennovel.agent_pos.ui.search_customer;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.fennovel.agent_pos.data.models.customer_details.CustomerDetailsResponse;
import com.fennovel.agent_pos.data.models.errorResponseBody;

// Forwards observed values to the fragment handler chosen by kind.
public final class FragmentResultObserver implements Observer {
    /**
     * Selects both the handler and the expected types. Values 0 and 1 carry a String code, 2
     * carries a CustomerDetailsResponse, and anything else carries an errorResponseBody.
     */
    public final int kind;
    public final Fragment fragment;

    public FragmentResultObserver(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    public final void onChanged(Object obj) {
        // Each case casts the stored Fragment to a concrete type. The kind given at construction
        // must therefore agree with the fragment passed alongside it.
        switch(this.kind) {
            case 0:
                DailyConsumptionFragment$onViewCreated$6.onResponseCodeChanged((DailyConsumptionFragment)this.fragment, (String)obj);
                break;
            case 1:
                HourlyConsumptionFragment$onViewCreated$6.onResponseCodeChanged((HourlyConsumptionFragment)this.fragment, (String)obj);
                break;
            case 2:
                MeterInfoFragment$onViewCreated$1.onCustomerDetailsReceived((MeterInfoFragment)this.fragment, (CustomerDetailsResponse)obj);
                break;
            default:
                // The fallback case for every kind outside 0 to 2, so an unexpected kind sends the
                // value to the search screen's card-list error handler.
                SearchCustomerFragment$onViewCreated$3.showCardListError((SearchCustomerFragment)this.fragment, (errorResponseBody)obj);
        }

    }
}
