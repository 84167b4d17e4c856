/*
 * Implements CustomerDetailsRepository by keeping one ApiInterface received through the
 * constructor.
 */
package com.fennovel.agent_pos.repository.customerDetails;

import kotlin.jvm.internal.Intrinsics;

import com.fennovel.agent_pos.data.remote.ApiInterface;

public final class CustomerDetailsRepoImp implements CustomerDetailsRepository {
    private final ApiInterface api;

    public CustomerDetailsRepoImp(ApiInterface api) {
        // A null api throws here, so the field is never null.
        Intrinsics.checkNotNullParameter(api, "api");
        this.api = api;
    }
}
