package com.fennovel.agent_pos.repository;

import a.c_2;

import com.fennovel.agent_pos.data.remote.ApiInterface;

/**
 * Construction requires an ApiInterface, and deviceChangeRepository declares no methods to
 * implement.
 */
public final class DeviceChangeRepositoryImp implements deviceChangeRepository {
    private final ApiInterface api;

    public DeviceChangeRepositoryImp(ApiInterface api) {
        c_2.A(api, "api");
        this.api = api;
    }
}
