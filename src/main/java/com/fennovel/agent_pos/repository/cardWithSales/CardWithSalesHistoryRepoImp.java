/*
 * Implements CardWithSalesHistoryRepository by holding one ApiInterface, set once in the
 * constructor.
 */
package com.fennovel.agent_pos.repository.cardWithSales;

import kotlin.jvm.internal.Intrinsics;

import com.fennovel.agent_pos.data.remote.ApiInterface;

public final class CardWithSalesHistoryRepoImp implements CardWithSalesHistoryRepository {
    private final ApiInterface api;

    public CardWithSalesHistoryRepoImp(ApiInterface api) {
        // A null api throws here, before the field is assigned.
        Intrinsics.checkNotNullParameter(api, "api");
        this.api = api;
    }
}
