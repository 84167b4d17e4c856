package com.fennovel.agent_pos.repository.support_details;

import a.c_2;

import com.fennovel.agent_pos.data.remote.ApiInterface;

/**
 * Implements SupportRepository; the field below is final and set only here.
 */
public final class SupporResponseImp implements SupportRepository {
    private final ApiInterface api;

    public SupporResponseImp(ApiInterface api) {
        // Null check of the injected parameter
        c_2.A(api, "api");
        this.api = api;
    }
}
