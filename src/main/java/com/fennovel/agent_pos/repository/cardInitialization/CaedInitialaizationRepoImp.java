/*
 * Implements CardInitilaizationRepo by keeping one ApiInterface supplied at construction.
 */
package com.fennovel.agent_pos.repository.cardInitialization;

import kotlin.jvm.internal.Intrinsics;

import com.fennovel.agent_pos.data.remote.ApiInterface;

public final class CaedInitialaizationRepoImp implements CardInitilaizationRepo {
    private final ApiInterface api;

    public CaedInitialaizationRepoImp(ApiInterface api) {
        // Fails immediately on a null api, so the final field is never null.
        Intrinsics.checkNotNullParameter(api, "api");
        this.api = api;
    }
}
