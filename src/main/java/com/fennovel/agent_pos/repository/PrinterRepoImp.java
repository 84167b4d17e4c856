package com.fennovel.agent_pos.repository;

import a.c_2;

import com.fennovel.agent_pos.data.remote.ApiInterface;

/**
 * Construction requires an ApiInterface, and PrinterRepository declares no methods to implement.
 */
public final class PrinterRepoImp implements PrinterRepository {
    private final ApiInterface api;

    public PrinterRepoImp(ApiInterface api) {
        c_2.A(api, "api");
        this.api = api;
    }
}
