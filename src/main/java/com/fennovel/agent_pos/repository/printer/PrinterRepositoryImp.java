/*
 * Keeps an ApiInterface behind the PrinterStatusRepository type, rejecting null when the object is
 * created.
 */
package com.fennovel.agent_pos.repository.printer;

import kotlin.jvm.internal.Intrinsics;

import com.fennovel.agent_pos.data.remote.ApiInterface;

public final class PrinterRepositoryImp implements PrinterStatusRepository {
    private final ApiInterface apiInterface;

    /**
     * The check throws on null before the field is set, so a built instance always holds a
     * non-null interface.
     */
    public PrinterRepositoryImp(ApiInterface apiInterface) {
        // Null check of the injected parameter
        Intrinsics.checkNotNullParameter(apiInterface, "apiInterface");
        this.apiInterface = apiInterface;
    }
}
