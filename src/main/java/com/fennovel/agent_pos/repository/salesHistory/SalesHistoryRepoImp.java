/*
 * Keeps an ApiInterface behind the SalesHistoryRepository type, rejecting null at construction.
 */
package com.fennovel.agent_pos.repository.salesHistory;

import kotlin.jvm.internal.Intrinsics;

import com.fennovel.agent_pos.data.remote.ApiInterface;

public final class SalesHistoryRepoImp implements SalesHistoryRepository {
    private final ApiInterface api;

    /**
     * Throws on null before assignment, so the field is never null once built.
     */
    public SalesHistoryRepoImp(ApiInterface api) {
        // Null check of the injected parameter
        Intrinsics.checkNotNullParameter(api, "api");
        this.api = api;
    }
}
