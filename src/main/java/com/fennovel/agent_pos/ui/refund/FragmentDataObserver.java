/*
 * Forwards observed values to a handler in RefundFragment or in SearchCustomerFragment. A second
 * object captured at construction goes along with each value. Selector 0 expects a RefundFragment,
 * an InspectViewModel extra and a FeliCa value. Any other selector expects a
 * SearchCustomerFragment, an AccountListRvAdapter extra and a CustomerListResponse. Every cast is
 * unchecked, so a wrong combination throws ClassCastException.
 */
package com.fennovel.agent_pos.ui.refund;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.fennovel.agent_pos.data.models.response.customerList.CustomerListResponse;
import com.fennovel.agent_pos.ui.search_customer.SearchCustomerFragment;
import com.fennovel.agent_pos.ui.search_customer.adapter.AccountListRvAdapter;
import com.fennovel.agent_pos.utils.felica.FeliCa;
import com.fennovel.agent_pos.viewModel.InspectViewModel;

// Routes an observed value to RefundFragment or SearchCustomerFragment, picked by selector.
public final class FragmentDataObserver implements Observer {
    public final int selector;
    public final Fragment fragment;
    /**
     * Typed as Object because its class depends on the selector; it is read only in onChanged.
     */
    public final Object extra;

    public FragmentDataObserver(Fragment fragment, Object extra, int selector) {
        this.selector = selector;
        this.fragment = fragment;
        this.extra = extra;
    }

    @Override
    public final void onChanged(Object value) {
        switch (selector) {
            case 0:
                RefundFragment.updateCardReadData((RefundFragment) fragment, (InspectViewModel) extra, (FeliCa) value);
                    break;
            default:
                SearchCustomerFragment.handleCustomerList((SearchCustomerFragment) fragment, (AccountListRvAdapter) extra, (CustomerListResponse) value);
                    break;
        }
    }
}
