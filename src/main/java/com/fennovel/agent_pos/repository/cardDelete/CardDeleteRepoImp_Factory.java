package com.fennovel.agent_pos.repository.cardDelete;

import com.fennovel.agent_pos.data.remote.ApiInterface;

import di.DialogButtonListener;

/**
 * Each get() builds a new repository; this factory caches no instance.
 */
public final class CardDeleteRepoImp_Factory implements DialogButtonListener {
    private final DialogButtonListener<ApiInterface> apiProvider;

    public CardDeleteRepoImp_Factory(DialogButtonListener<ApiInterface> apiProvider) {
        this.apiProvider = apiProvider;
    }

    /**
     * Calls the provider on every get(), so whether api is shared is up to the provider.
     */
    @Override
    public CardDeleteRepoImp get() {
        return newInstance(apiProvider.get());
    }

    public static CardDeleteRepoImp_Factory create(DialogButtonListener<ApiInterface> apiProvider) {
        return new CardDeleteRepoImp_Factory(apiProvider);
    }

    public static CardDeleteRepoImp newInstance(ApiInterface api) {
        return new CardDeleteRepoImp(api);
    }
}
