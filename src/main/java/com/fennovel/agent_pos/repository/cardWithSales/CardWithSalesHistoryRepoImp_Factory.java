package com.fennovel.agent_pos.repository.cardWithSales;

import com.fennovel.agent_pos.data.remote.ApiInterface;

import di.DialogButtonListener;

/**
 * Every get() creates a new repository, since no instance is kept here.
 */
public final class CardWithSalesHistoryRepoImp_Factory implements DialogButtonListener {
    private final DialogButtonListener<ApiInterface> apiProvider;

    public CardWithSalesHistoryRepoImp_Factory(DialogButtonListener<ApiInterface> apiProvider) {
        this.apiProvider = apiProvider;
    }

    /**
     * Fetches api from the provider on each call, so whether it is shared depends on the provider.
     */
    @Override
    public CardWithSalesHistoryRepoImp get() {
        return newInstance(apiProvider.get());
    }

    public static CardWithSalesHistoryRepoImp_Factory create(DialogButtonListener<ApiInterface> apiProvider) {
        return new CardWithSalesHistoryRepoImp_Factory(apiProvider);
    }

    public static CardWithSalesHistoryRepoImp newInstance(ApiInterface api) {
        return new CardWithSalesHistoryRepoImp(api);
    }
}
