package com.fennovel.agent_pos.repository.printer;

import a.c_2;

import com.fennovel.agent_pos.data.remote.ApiInterface;

/**
 * Implements PrinterStatusRepository, whose name differs from this class's prefix; the field below
 * is final.
 */
public final class PrinterRepositoryImp implements PrinterStatusRepository {
    private final ApiInterface apiInterface;

    public PrinterRepositoryImp(ApiInterface apiInterface) {
        // Null check of the injected parameter
        c_2.A(apiInterface, "apiInterface");
        this.apiInterface = apiInterface;
    }
}
