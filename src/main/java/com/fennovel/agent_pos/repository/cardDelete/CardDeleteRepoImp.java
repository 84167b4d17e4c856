/*
 * Implements CardDeleteRepository around a single ApiInterface fixed at construction.
 */
package com.fennovel.agent_pos.repository.cardDelete;

import kotlin.jvm.internal.Intrinsics;

import com.fennovel.agent_pos.data.remote.ApiInterface;

public final class CardDeleteRepoImp implements CardDeleteRepository {
    private final ApiInterface api;

    public CardDeleteRepoImp(ApiInterface api) {
        // Throws on a null api here, so the field is never null afterwards.
        Intrinsics.checkNotNullParameter(api, "api");
        this.api = api;
    }
}
