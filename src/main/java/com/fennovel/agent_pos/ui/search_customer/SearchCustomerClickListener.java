/*
 * Lets one listener class serve two controls on SearchCustomerFragment. The type fixed at
 * construction picks between going back and running a customer search.
 */
package com.fennovel.agent_pos.ui.search_customer;

import android.view.View;

public final class SearchCustomerClickListener implements View.OnClickListener {
    public final int type;
    public final SearchCustomerFragment fragment;

    public SearchCustomerClickListener(SearchCustomerFragment searchCustomerFragment, int type) {
        this.type = type;
        this.fragment = searchCustomerFragment;
    }

    // The type selects which fragment handler receives the click
    @Override
    public final void onClick(View view) {
        int i = this.type;
        SearchCustomerFragment searchCustomerFragment = this.fragment;
        // Only 0 means go back. Every other value, not just 1, starts the search, and the clicked
        // view is passed through unchanged.
        switch (i) {
            case 0:
                SearchCustomerFragment.goBack(searchCustomerFragment, view);
                return;
            default:
                SearchCustomerFragment.searchCustomers(searchCustomerFragment, view);
                return;
        }
    }
}
