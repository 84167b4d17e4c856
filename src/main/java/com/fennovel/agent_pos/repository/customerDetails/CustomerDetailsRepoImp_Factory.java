/*
 * Dagger factory for CustomerDetailsRepoImp. It keeps a Provider of ApiInterface and, on each
 * get(), obtains one and builds a new repository via newInstance.
 */
package com.fennovel.agent_pos.repository.customerDetails;

import com.fennovel.agent_pos.data.remote.ApiInterface;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CustomerDetailsRepoImp_Factory implements Factory {
    private final Provider<ApiInterface> apiProvider;

    public CustomerDetailsRepoImp_Factory(Provider<ApiInterface> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public CustomerDetailsRepoImp get() {
        return newInstance(apiProvider.get());
    }

    public static CustomerDetailsRepoImp_Factory create(Provider<ApiInterface> apiProvider) {
        return new CustomerDetailsRepoImp_Factory(apiProvider);
    }

    /**
     * Usable without a provider when an ApiInterface is already available; get() delegates here.
     */
    public static CustomerDetailsRepoImp newInstance(ApiInterface api) {
        return new CustomerDetailsRepoImp(api);
    }
}
