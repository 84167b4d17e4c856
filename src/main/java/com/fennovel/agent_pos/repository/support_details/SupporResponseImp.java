/*
 * Keeps an ApiInterface behind the SupportRepository type, rejecting null at construction.
 */
package com.fennovel.agent_pos.repository.support_details;

import kotlin.jvm.internal.Intrinsics;

import com.fennovel.agent_pos.data.remote.ApiInterface;

public final class SupporResponseImp implements SupportRepository {
    private final ApiInterface api;

    /**
     * Throws on null before assignment, so the field is never null once built.
     */
    public SupporResponseImp(ApiInterface api) {
        // Null check of the injected parameter
        Intrinsics.checkNotNullParameter(api, "api");
        this.api = api;
    }
}
