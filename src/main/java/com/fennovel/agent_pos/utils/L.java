/*
 * Provides static helpers that write a message to the Android log at info, warn, error or debug
 * level, always under the same fixed tag.
 */
package com.fennovel.agent_pos.utils;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

public final class L {
    /**
     * The methods below pass the same literal rather than this constant, so changing only the
     * constant will not change the tag that appears in the log.
     */
    private static final String TAG = "NFC_LOG_TAG";
    public static final L INSTANCE = new L();

    private L() {
    }

    public static void i(String msg) {
        // A null message throws before anything is logged.
        Intrinsics.checkNotNullParameter(msg, "msg");
        Log.i("NFC_LOG_TAG", "" + msg);
    }

    public static void w(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        Log.w("NFC_LOG_TAG", "" + msg);
    }

    public static void e(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        Log.e("NFC_LOG_TAG", "" + msg);
    }

    public static void d(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        Log.d("NFC_LOG_TAG", "" + msg);
    }
}
