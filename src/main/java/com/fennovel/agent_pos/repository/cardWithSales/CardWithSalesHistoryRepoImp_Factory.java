/*
 * Dagger factory that waits until get() runs to obtain the ApiInterface, then constructs a new
 * CardWithSalesHistoryRepoImp. create and newInstance are its static entry points.
 */
package com.fennovel.agent_pos.repository.cardWithSales;

import com.fennovel.agent_pos.data.remote.ApiInterface;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CardWithSalesHistoryRepoImp_Factory implements Factory {
    private final Provider<ApiInterface> apiProvider;

    public CardWithSalesHistoryRepoImp_Factory(Provider<ApiInterface> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public CardWithSalesHistoryRepoImp get() {
        return newInstance(apiProvider.get());
    }

    public static CardWithSalesHistoryRepoImp_Factory create(Provider<ApiInterface> apiProvider) {
        return new CardWithSalesHistoryRepoImp_Factory(apiProvider);
    }

    /**
     * Builds directly from an ApiInterface already at hand, without the provider; get() routes
     * through here.
     */
    public static CardWithSalesHistoryRepoImp newInstance(ApiInterface api) {
        return new CardWithSalesHistoryRepoImp(api);
    }
}
