/*
 * Mutable error record with a message, a code and an int refund_support. The two strings are kept
 * non-null by the constructor and setters, and the int is taken as it is.
 */
package com.fennovel.agent_pos.data.models.response;

import kotlin.jvm.internal.Intrinsics;

public final class RechargeError {

    private String code;
    private String message;
    private int refund_support;



    /**
     * Message comes before code here, unlike the field order, so positional callers must keep this
     * sequence.
     */
    public RechargeError(String message, String code, int refund_support) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(code, "code");
        this.message = message;
        this.code = code;
        this.refund_support = refund_support;
    }

    public final String getCode() {
        return code;
    }

    public final String getMessage() {
        return message;
    }

    public final int getRefund_support() {
        return refund_support;
    }

    public final void setCode(String code) {
        Intrinsics.checkNotNullParameter(code, "<set-?>");
        this.code = code;
    }

    public final void setMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }

    /**
     * Any int is stored and no range is enforced.
     */
    public final void setRefund_support(int refund_support) {
        this.refund_support = refund_support;
    }
}
