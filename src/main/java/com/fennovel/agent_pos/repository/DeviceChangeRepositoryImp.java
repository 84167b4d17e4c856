/*
 * Holds the ApiInterface it is given and declares no other members.
 */
package com.fennovel.agent_pos.repository;

import kotlin.jvm.internal.Intrinsics;

import com.fennovel.agent_pos.data.remote.ApiInterface;

public final class DeviceChangeRepositoryImp implements deviceChangeRepository {
    private final ApiInterface api;

    public DeviceChangeRepositoryImp(ApiInterface api) {
        // Fails at construction if api is null.
        Intrinsics.checkNotNullParameter(api, "api");
        this.api = api;
    }
}
