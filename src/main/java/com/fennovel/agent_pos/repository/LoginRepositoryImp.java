/*
 * Stores the ApiInterface passed in and adds no other behaviour. The Kotlin runtime check rejects
 * a null argument.
 */
package com.fennovel.agent_pos.repository;

import kotlin.jvm.internal.Intrinsics;

import com.fennovel.agent_pos.data.remote.ApiInterface;

public final class LoginRepositoryImp implements LoginRepository {
    private final ApiInterface api;

    public LoginRepositoryImp(ApiInterface api) {
        Intrinsics.checkNotNullParameter(api, "api");
        this.api = api;
    }
}
