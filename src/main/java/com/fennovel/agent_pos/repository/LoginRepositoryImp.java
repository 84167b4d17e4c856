package com.fennovel.agent_pos.repository;

import a.c_2;

import com.fennovel.agent_pos.data.remote.ApiInterface;

/**
 * Construction requires an ApiInterface, and LoginRepository declares no methods to implement.
 */
public final class LoginRepositoryImp implements LoginRepository {
    private final ApiInterface api;

    public LoginRepositoryImp(ApiInterface api) {
        c_2.A(api, "api");
        this.api = api;
    }
}
