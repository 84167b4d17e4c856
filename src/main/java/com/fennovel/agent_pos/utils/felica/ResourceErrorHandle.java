/*
 * Wraps an outcome either as Success, which carries only data, or as Error, which carries a
 * message, an integer code and optional data. Both subclasses end in the private three-argument
 * constructor. A field that a subclass does not supply stays null, so callers can tell the cases
 * apart by instanceof or by a null code and message.
 */
package com.fennovel.agent_pos.utils.felica;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ResourceErrorHandle<T> {
    private final Integer code;
    private final T data;
    private final String message;

    private ResourceErrorHandle(T t, String str, Integer num) {
        this.data = t;
        this.message = str;
        this.code = num;
    }

    public /* synthetic */ ResourceErrorHandle(Object obj, String str, Integer num, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // The bits of i choose defaults: bit 1 nulls data, bit 2 nulls message and bit 4 nulls
        // code. Success passes 6, so it keeps its data while message and code become null.
        this((i & 1) != 0 ? null : obj, (i & 2) != 0 ? null : str, (i & 4) != 0 ? null : num, null);
    }

    @SuppressWarnings("unchecked")
    public /* synthetic */ ResourceErrorHandle(Object obj, String str, Integer num, DefaultConstructorMarker defaultConstructorMarker) {
        this((T) obj, str, num);
    }

    public final Integer getCode() {
        return this.code;
    }

    public final T getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public static final class Error<T> extends ResourceErrorHandle<T> {
        public Error(String str, T t, int i) {
            super(t, str, Integer.valueOf(i), null);
            // The check runs after super, but a null message still makes construction throw.
            Intrinsics.checkNotNullParameter(str, "message");
        }

        @SuppressWarnings("unchecked")
        public /* synthetic */ Error(String str, Object obj, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
            // When bit 2 of i2 is set, obj is replaced by null, which gives an Error without data,
            // and i becomes the code.
            this(str, (T) ((i2 & 2) != 0 ? null : obj), i);
        }
    }

    public static final class Success<T> extends ResourceErrorHandle<T> {
        public Success(T t) {
            super(t, null, null, 6, null);
        }
    }
}
