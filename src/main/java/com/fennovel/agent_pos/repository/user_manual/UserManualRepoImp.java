/*
 * Keeps an ApiInterface behind the UserManualRepository type, rejecting null at construction.
 */
package com.fennovel.agent_pos.repository.user_manual;

import kotlin.jvm.internal.Intrinsics;

import com.fennovel.agent_pos.data.remote.ApiInterface;

public final class UserManualRepoImp implements UserManualRepository {
    private final ApiInterface api;

    /**
     * Throws on null before assignment, so the field is never null once built.
     */
    public UserManualRepoImp(ApiInterface api) {
        // Null check of the injected parameter
        Intrinsics.checkNotNullParameter(api, "api");
        this.api = api;
    }
}
