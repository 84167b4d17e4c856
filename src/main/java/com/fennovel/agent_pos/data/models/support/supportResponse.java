/*
 * Immutable wrapper of an int code, a DataSupport payload, a message and a success flag. The
 * payload and message are null-checked once in the constructor, and the fields are final.
 */
package com.fennovel.agent_pos.data.models.support;

import kotlin.jvm.internal.Intrinsics;

public final class supportResponse {

    private final int code;
    private final DataSupport data;
    private final String message;
    private final boolean success;



    /**
     * The code and success values are taken as they are and are not checked against each other.
     */
    public supportResponse(int code, DataSupport data, String message, boolean success) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(message, "message");
        this.code = code;
        this.data = data;
        this.message = message;
        this.success = success;
    }

    public final int getCode() {
        return code;
    }

    public final DataSupport getData() {
        return data;
    }

    public final String getMessage() {
        return message;
    }

    public final boolean getSuccess() {
        return success;
    }
}
