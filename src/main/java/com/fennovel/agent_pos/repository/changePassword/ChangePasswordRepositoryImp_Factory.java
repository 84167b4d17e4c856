/*
 * Dagger factory for ChangePasswordRepositoryImp. create stores a Provider, and get() pulls an
 * ApiInterface from it and passes it to newInstance, which constructs a new repository each time.
 */
package com.fennovel.agent_pos.repository.changePassword;

import com.fennovel.agent_pos.data.remote.ApiInterface;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChangePasswordRepositoryImp_Factory implements Factory {
    private final Provider<ApiInterface> apiInterfaceProvider;

    public ChangePasswordRepositoryImp_Factory(Provider<ApiInterface> apiInterfaceProvider) {
        this.apiInterfaceProvider = apiInterfaceProvider;
    }

    @Override
    public ChangePasswordRepositoryImp get() {
        // The provider is resolved here, not in the constructor, so the dependency is obtained
        // lazily, once per get() call.
        return newInstance(apiInterfaceProvider.get());
    }

    public static ChangePasswordRepositoryImp_Factory create(Provider<ApiInterface> apiInterfaceProvider) {
        return new ChangePasswordRepositoryImp_Factory(apiInterfaceProvider);
    }

    public static ChangePasswordRepositoryImp newInstance(ApiInterface apiInterface) {
        return new ChangePasswordRepositoryImp(apiInterface);
    }
}
