/*
 * Implements CustomerRepository by holding one ApiInterface fixed at construction.
 */
package com.fennovel.agent_pos.repository.customerList;

import kotlin.jvm.internal.Intrinsics;

import com.fennovel.agent_pos.data.remote.ApiInterface;

public final class CustomerListRepositoryImp implements CustomerRepository {
    private final ApiInterface api;

    public CustomerListRepositoryImp(ApiInterface api) {
        // Throws on a null api before the field is set.
        Intrinsics.checkNotNullParameter(api, "api");
        this.api = api;
    }
}
