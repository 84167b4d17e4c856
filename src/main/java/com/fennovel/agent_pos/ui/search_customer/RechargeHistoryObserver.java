/*
 * Routes each value observed on the recharge history screen to one of three handlers of
 * RechargeHistoryFragment, chosen by the type given at construction. Every handler also gets the
 * shared TransactionRechargeRvAdapter, so it can refresh the transaction list from the new
 * response.
 */
package com.fennovel.agent_pos.ui.search_customer;

import androidx.lifecycle.Observer;

import com.fennovel.agent_pos.data.models.customer_details.CustomerDetailsResponse;
import com.fennovel.agent_pos.ui.search_customer.adapter.TransactionRechargeRvAdapter;

public final class RechargeHistoryObserver implements Observer {
    public final int type;
    public final RechargeHistoryFragment fragment;
    public final TransactionRechargeRvAdapter adapter;

    public RechargeHistoryObserver(RechargeHistoryFragment rechargeHistoryFragment, TransactionRechargeRvAdapter transactionRechargeRvAdapter, int type) {
        this.type = type;
        this.fragment = rechargeHistoryFragment;
        this.adapter = transactionRechargeRvAdapter;
    }

    // The type selects which fragment handler receives the value
    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        RechargeHistoryFragment rechargeHistoryFragment = this.fragment;
        TransactionRechargeRvAdapter transactionRechargeRvAdapter = this.adapter;
        // Type 0 and type 1 go to separate onViewCreated handlers, and every other type goes to
        // filterTransactionsByDate. All three branches cast the value to CustomerDetailsResponse,
        // so an instance attached to a source of any other type throws ClassCastException on its
        // first value.
        switch (i) {
            case 0:
                RechargeHistoryFragment$onViewCreated$1.onCustomerDetailsLoaded(rechargeHistoryFragment, transactionRechargeRvAdapter, (CustomerDetailsResponse) obj);
                return;
            case 1:
                RechargeHistoryFragment$onViewCreated$5.onRechargeHistoryLoaded(rechargeHistoryFragment, transactionRechargeRvAdapter, (CustomerDetailsResponse) obj);
                return;
            default:
                RechargeHistoryFragment.filterTransactionsByDate(rechargeHistoryFragment, transactionRechargeRvAdapter, (CustomerDetailsResponse) obj);
                return;
        }
    }
}
