package com.fennovel.agent_pos.utils;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class ViewExtensionKt {
    /**
     * Toggles between VISIBLE (0) and GONE (8). An INVISIBLE (4) view becomes VISIBLE on the first
     * call.
     */
    public static final void changeVisibilityStatus(View view) {
        int visibility;
        Intrinsics.checkNotNullParameter(view, "<this>");
        if (view.getVisibility() == 0) {
            visibility = 8;
        } else {
            visibility = 0;
        }
        view.setVisibility(visibility);
    }

    public static final void show(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setVisibility(0);
    }

    public static final void gone(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setVisibility(8);
    }

    public static final void invisible(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setVisibility(4);
    }
}
