package com.fennovel.agent_pos.repository.paymentValidation;

import a.c_2;

import com.fennovel.agent_pos.data.remote.ApiInterface;

/**
 * The field below is final and set only in the constructor, so the ApiInterface never changes
 * after construction.
 */
public final class PaymentValidationRepoImp implements PaymentValidationRepository {
    private final ApiInterface apiInterface;

    public PaymentValidationRepoImp(ApiInterface apiInterface) {
        // Null check of the injected parameter
        c_2.A(apiInterface, "apiInterface");
        this.apiInterface = apiInterface;
    }
}
