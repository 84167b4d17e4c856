/*
 * Keeps an ApiInterface behind the PaymentCallBackRepository type, checked for null once at
 * construction.
 */
package com.fennovel.agent_pos.repository.payment_callback;

import kotlin.jvm.internal.Intrinsics;

import com.fennovel.agent_pos.data.remote.ApiInterface;

public final class PaymentCallBackRepositoryImpl implements PaymentCallBackRepository {
    private final ApiInterface api;

    /**
     * A null argument throws before assignment, so the final field is never null in a built
     * instance.
     */
    public PaymentCallBackRepositoryImpl(ApiInterface api) {
        // Null check of the injected parameter
        Intrinsics.checkNotNullParameter(api, "api");
        this.api = api;
    }
}
