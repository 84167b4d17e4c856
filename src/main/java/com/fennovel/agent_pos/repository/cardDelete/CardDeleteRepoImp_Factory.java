/*
 * Dagger factory that builds a new CardDeleteRepoImp on each get(). It pulls the ApiInterface from
 * the stored provider at that moment, not when the factory is created.
 */
package com.fennovel.agent_pos.repository.cardDelete;

import com.fennovel.agent_pos.data.remote.ApiInterface;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CardDeleteRepoImp_Factory implements Factory {
    private final Provider<ApiInterface> apiProvider;

    public CardDeleteRepoImp_Factory(Provider<ApiInterface> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public CardDeleteRepoImp get() {
        return newInstance(apiProvider.get());
    }

    public static CardDeleteRepoImp_Factory create(Provider<ApiInterface> apiProvider) {
        return new CardDeleteRepoImp_Factory(apiProvider);
    }

    /**
     * Static path for a caller that already has an ApiInterface; get() also delegates here.
     */
    public static CardDeleteRepoImp newInstance(ApiInterface api) {
        return new CardDeleteRepoImp(api);
    }
}
