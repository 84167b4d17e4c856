/*
 * Mutable result holding a success flag and a message. Only the message is null-checked, in both
 * the constructor and its setter.
 */
package com.fennovel.agent_pos.data.models.response;

import kotlin.jvm.internal.Intrinsics;

public final class LogoutResponse {

    private String message;

    private boolean success;



    public LogoutResponse(boolean success, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.success = success;
        this.message = message;
    }

    public final String getMessage() {
        return message;
    }

    public final boolean getSuccess() {
        return success;
    }

    public final void setMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }

    /**
     * Being a primitive boolean, success needs no null check.
     */
    public final void setSuccess(boolean success) {
        this.success = success;
    }
}
