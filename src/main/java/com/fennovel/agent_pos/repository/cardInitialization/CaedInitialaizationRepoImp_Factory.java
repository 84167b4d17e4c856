/*
 * Dagger factory for CaedInitialaizationRepoImp. create wraps a Provider, and each get() asks that
 * provider for an ApiInterface and builds a fresh repository through newInstance.
 */
package com.fennovel.agent_pos.repository.cardInitialization;

import com.fennovel.agent_pos.data.remote.ApiInterface;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CaedInitialaizationRepoImp_Factory implements Factory {
    private final Provider<ApiInterface> apiProvider;

    public CaedInitialaizationRepoImp_Factory(Provider<ApiInterface> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public CaedInitialaizationRepoImp get() {
        // The provider is queried on every call, so two get() calls yield two distinct repository
        // objects.
        return newInstance(apiProvider.get());
    }

    public static CaedInitialaizationRepoImp_Factory create(Provider<ApiInterface> apiProvider) {
        return new CaedInitialaizationRepoImp_Factory(apiProvider);
    }

    public static CaedInitialaizationRepoImp newInstance(ApiInterface api) {
        return new CaedInitialaizationRepoImp(api);
    }
}
