/*
 * Mutable pair of a message string and a code string, both required to be non-null in the
 * constructor and setters. The code is held as a String, not a number.
 */
package com.fennovel.agent_pos.data.models;

import kotlin.jvm.internal.Intrinsics;

public final class errorResponseBody {
    private String code;
    private String message;

    /**
     * The message comes before the code, the reverse of field order, and both are Strings, so
     * swapped arguments go unnoticed.
     */
    public errorResponseBody(String message, String code) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(code, "code");
        this.message = message;
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setCode(String code) {
        Intrinsics.checkNotNullParameter(code, "<set-?>");
        this.code = code;
    }

    public final void setMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }
}
