/*
 * Wraps an optional data value and an optional message as the result of an operation. Success
 * carries only data, and Error requires a message and may also carry data. The public constructors
 * taking a mask and marker follow the Kotlin default-argument pattern, and every path ends in the
 * private constructor that sets both final fields.
 */
package com.fennovel.agent_pos.utils;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Resource<T> {
    private final T data;
    private final String message;

    // Default-arguments constructor: bit 1 of mask drops data, bit 2 drops message
    public Resource(Object data, String message, int mask, DefaultConstructorMarker marker) {
        // Success passes mask 2, so 2 & 2 is non-zero and the message becomes null, while 2 & 1 is
        // zero and the data is kept. A mask of 3 would set both fields to null.
        this((mask & 1) != 0 ? null : data, (mask & 2) != 0 ? null : message, null);
    }

    public Resource(Object data, String message, DefaultConstructorMarker marker) {
        this((T) data, message);
    }

    public final T getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    private Resource(T data, String message) {
        this.data = data;
        this.message = message;
    }

    public static final class Success<T> extends Resource<T> {
        public Success(T data) {
            // Mask 2 forces the message to null, so a Success always has a null message.
            super(data, null, 2, null);
        }
    }

    public static final class Error<T> extends Resource<T> {
        public Error(String msg, T data) {
            super(data, msg, null);
            // The null check runs after the super call, so a null message throws only after the
            // fields have already been set.
            Intrinsics.checkNotNullParameter(msg, "message");
        }

        public Error(String msg, Object data, int mask, DefaultConstructorMarker marker) {
            // With mask 2, the data is replaced by null. For example, Error("x", d, 2, null)
            // yields message "x" and data null, while mask 0 keeps d.
            this(msg, (T) ((mask & 2) != 0 ? null : data));
        }
    }
}
