/*
 * Mutable pair of an integer code, default 0, and a date_time string that starts empty; its setter
 * rejects null, so date_time is never null.
 */
package com.fennovel.agent_pos.data.models;

import kotlin.jvm.internal.Intrinsics;

public final class CardHistory {
    private int code;
    private String date_time = "";

    public final int getCode() {
        return this.code;
    }

    public final String getDate_time() {
        return this.date_time;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setDate_time(String date_time) {
        Intrinsics.checkNotNullParameter(date_time, "<set-?>");
        this.date_time = date_time;
    }
}
