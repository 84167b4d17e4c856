/*
 * Provides static helpers that set a view's visibility to visible, gone or invisible, or flip it
 * between visible and gone. Each helper first rejects a null view.
 */
package com.fennovel.agent_pos.utils;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class ViewExtensionKt {
    /**
     * Toggles between VISIBLE and GONE. An INVISIBLE view becomes VISIBLE on the first call.
     */
    public static final void changeVisibilityStatus(View view) {
        int visibility;
        Intrinsics.checkNotNullParameter(view, "<this>");
        if (view.getVisibility() == View.VISIBLE) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }
        view.setVisibility(visibility);
    }

    public static final void show(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setVisibility(View.VISIBLE);
    }

    /**
     * GONE removes the view from layout entirely, while invisible below hides it but keeps its
     * space.
     */
    public static final void gone(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setVisibility(View.GONE);
    }

    public static final void invisible(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setVisibility(View.INVISIBLE);
    }
}
