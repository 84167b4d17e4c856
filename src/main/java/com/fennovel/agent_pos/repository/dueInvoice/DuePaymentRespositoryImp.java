/*
 * Implements DueInvoiceRepository by holding the ApiInterface passed to its constructor, fixed for
 * the object's lifetime.
 */
package com.fennovel.agent_pos.repository.dueInvoice;

import kotlin.jvm.internal.Intrinsics;

import com.fennovel.agent_pos.data.remote.ApiInterface;

public final class DuePaymentRespositoryImp implements DueInvoiceRepository {
    private final ApiInterface apiInterface;

    public DuePaymentRespositoryImp(ApiInterface apiInterface) {
        // Throws on null before assignment.
        Intrinsics.checkNotNullParameter(apiInterface, "apiInterface");
        this.apiInterface = apiInterface;
    }
}
