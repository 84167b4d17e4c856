/*
 * Dagger factory for CardListRepositoryImp. On every call, get() fetches an ApiInterface from
 * apiProvider and hands it to newInstance, so each call returns a new repository.
 */
package com.fennovel.agent_pos.repository.cardlist;

import com.fennovel.agent_pos.data.remote.ApiInterface;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CardListRepositoryImp_Factory implements Factory {
    private final Provider<ApiInterface> apiProvider;

    public CardListRepositoryImp_Factory(Provider<ApiInterface> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public CardListRepositoryImp get() {
        return newInstance(apiProvider.get());
    }

    /**
     * Only wraps the provider; nothing is resolved until get() is called.
     */
    public static CardListRepositoryImp_Factory create(Provider<ApiInterface> apiProvider) {
        return new CardListRepositoryImp_Factory(apiProvider);
    }

    public static CardListRepositoryImp newInstance(ApiInterface api) {
        return new CardListRepositoryImp(api);
    }
}
