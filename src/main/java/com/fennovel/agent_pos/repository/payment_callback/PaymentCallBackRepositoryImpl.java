package com.fennovel.agent_pos.repository.payment_callback;

import a.c_2;

import com.fennovel.agent_pos.data.remote.ApiInterface;

/**
 * The field below is final and set only in the constructor, so it never changes later.
 */
public final class PaymentCallBackRepositoryImpl implements PaymentCallBackRepository {
    private final ApiInterface api;

    public PaymentCallBackRepositoryImpl(ApiInterface api) {
        // Null check of the injected parameter
        c_2.A(api, "api");
        this.api = api;
    }
}
