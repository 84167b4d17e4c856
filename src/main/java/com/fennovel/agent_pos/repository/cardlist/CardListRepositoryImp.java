/*
 * Implements CardRepository by storing one ApiInterface supplied at construction.
 */
package com.fennovel.agent_pos.repository.cardlist;

import kotlin.jvm.internal.Intrinsics;

import com.fennovel.agent_pos.data.remote.ApiInterface;

public final class CardListRepositoryImp implements CardRepository {
    private final ApiInterface api;

    public CardListRepositoryImp(ApiInterface api) {
        // A null api throws here, so the field is always set.
        Intrinsics.checkNotNullParameter(api, "api");
        this.api = api;
    }
}
