/*
 * Dagger factory for CustomerListRepositoryImp. create wraps a Provider, and each get() asks it
 * for an ApiInterface and returns a freshly built repository from newInstance.
 */
package com.fennovel.agent_pos.repository.customerList;

import com.fennovel.agent_pos.data.remote.ApiInterface;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CustomerListRepositoryImp_Factory implements Factory {
    private final Provider<ApiInterface> apiProvider;

    public CustomerListRepositoryImp_Factory(Provider<ApiInterface> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public CustomerListRepositoryImp get() {
        // Nothing is cached, so every call yields a distinct CustomerListRepositoryImp.
        return newInstance(apiProvider.get());
    }

    public static CustomerListRepositoryImp_Factory create(Provider<ApiInterface> apiProvider) {
        return new CustomerListRepositoryImp_Factory(apiProvider);
    }

    public static CustomerListRepositoryImp newInstance(ApiInterface api) {
        return new CustomerListRepositoryImp(api);
    }
}
