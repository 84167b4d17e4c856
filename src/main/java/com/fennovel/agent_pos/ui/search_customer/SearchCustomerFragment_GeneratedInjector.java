/*
 * Method Hilt_SearchCustomerFragment.inject calls to fill a SearchCustomerFragment's members.
 */
package com.fennovel.agent_pos.ui.search_customer;

public interface SearchCustomerFragment_GeneratedInjector {
    void injectSearchCustomerFragment(SearchCustomerFragment searchCustomerFragment);
}
