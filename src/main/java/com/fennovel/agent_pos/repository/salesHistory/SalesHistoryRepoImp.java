package com.fennovel.agent_pos.repository.salesHistory;

import a.c_2;

import com.fennovel.agent_pos.data.remote.ApiInterface;

/**
 * The field below is final and set only in the constructor.
 */
public final class SalesHistoryRepoImp implements SalesHistoryRepository {
    private final ApiInterface api;

    public SalesHistoryRepoImp(ApiInterface api) {
        // Null check of the injected parameter
        c_2.A(api, "api");
        this.api = api;
    }
}
