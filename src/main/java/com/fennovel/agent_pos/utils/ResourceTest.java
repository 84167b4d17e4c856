/*
 * Holds an optional data value and message with the same Success and Error split and mask-based
 * constructors as Resource. Success keeps only data, and Error requires a message alongside its
 * data.
 */
package com.fennovel.agent_pos.utils;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ResourceTest<T> {
    private final T data;
    private final String message;

    // Default-arguments constructor: bit 1 of mask drops data, bit 2 drops message
    public ResourceTest(Object data, String message, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : data, (mask & 2) != 0 ? null : message, null);
    }

    public ResourceTest(Object data, String message, DefaultConstructorMarker marker) {
        this((T) data, message);
    }

    public final T getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    private ResourceTest(T data, String message) {
        this.data = data;
        this.message = message;
    }

    public static final class Success<T> extends ResourceTest<T> {
        public Success(T data) {
            // Mask 2 clears the message, so getMessage returns null for every Success.
            super(data, null, 2, null);
        }
    }

    public static final class Error<T> extends ResourceTest<T> {
        /**
         * There is no mask overload here, so callers must pass the data argument explicitly, even
         * when it is null.
         */
        public Error(String msg, T data) {
            super(data, msg, null);
            // The message check runs after the fields are assigned, and a null message throws at
            // this point.
            Intrinsics.checkNotNullParameter(msg, "message");
        }
    }
}
