/*
 * Keeps the ApiInterface it receives and declares nothing else. A null argument is rejected by the
 * Kotlin runtime check.
 */
package com.fennovel.agent_pos.repository;

import kotlin.jvm.internal.Intrinsics;

import com.fennovel.agent_pos.data.remote.ApiInterface;

public final class PrinterRepoImp implements PrinterRepository {
    private final ApiInterface api;

    public PrinterRepoImp(ApiInterface api) {
        Intrinsics.checkNotNullParameter(api, "api");
        this.api = api;
    }
}
