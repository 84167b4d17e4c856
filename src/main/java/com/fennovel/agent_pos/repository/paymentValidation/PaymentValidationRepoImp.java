/*
 * Keeps an ApiInterface behind the PaymentValidationRepository type, checked for null once when
 * the object is built.
 */
package com.fennovel.agent_pos.repository.paymentValidation;

import kotlin.jvm.internal.Intrinsics;

import com.fennovel.agent_pos.data.remote.ApiInterface;

public final class PaymentValidationRepoImp implements PaymentValidationRepository {
    private final ApiInterface apiInterface;

    /**
     * A null argument throws in the check below before the field is written, so any built instance
     * holds a non-null interface.
     */
    public PaymentValidationRepoImp(ApiInterface apiInterface) {
        // Null check of the injected parameter
        Intrinsics.checkNotNullParameter(apiInterface, "apiInterface");
        this.apiInterface = apiInterface;
    }
}
