package com.fennovel.agent_pos.data.models;

import common.KotlinIntrinsics;

/**
 * Neither field is ever null.
 */
public final class errorResponseBody {
    private String code;
    private String message;

    /**
     * message comes before code. Both are Strings, so swapping them still compiles.
     */
    public errorResponseBody(String message, String code) {
        KotlinIntrinsics.checkNotNullParameter(message, "message");
        KotlinIntrinsics.checkNotNullParameter(code, "code");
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
        KotlinIntrinsics.checkNotNullParameter(code, "<set-?>");
        this.code = code;
    }

    public final void setMessage(String message) {
        KotlinIntrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }
}
