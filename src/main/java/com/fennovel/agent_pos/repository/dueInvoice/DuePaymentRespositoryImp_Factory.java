/*
 * Dagger factory for DuePaymentRespositoryImp. create stores a Provider of ApiInterface, and get()
 * takes one from it and hands it to newInstance, which builds a new repository on each call.
 */
package com.fennovel.agent_pos.repository.dueInvoice;

import com.fennovel.agent_pos.data.remote.ApiInterface;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DuePaymentRespositoryImp_Factory implements Factory {
    private final Provider<ApiInterface> apiInterfaceProvider;

    public DuePaymentRespositoryImp_Factory(Provider<ApiInterface> apiInterfaceProvider) {
        this.apiInterfaceProvider = apiInterfaceProvider;
    }

    @Override
    public DuePaymentRespositoryImp get() {
        return newInstance(apiInterfaceProvider.get());
    }

    /**
     * Only wraps the provider; the ApiInterface is not requested until get() runs.
     */
    public static DuePaymentRespositoryImp_Factory create(Provider<ApiInterface> apiInterfaceProvider) {
        return new DuePaymentRespositoryImp_Factory(apiInterfaceProvider);
    }

    public static DuePaymentRespositoryImp newInstance(ApiInterface apiInterface) {
        return new DuePaymentRespositoryImp(apiInterface);
    }
}
