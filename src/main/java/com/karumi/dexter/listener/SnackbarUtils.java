/*
 * Builds and shows a Snackbar without calling Snackbar.make or show. It first finds a parent
 * container by walking up from the given view. It then inflates the content layout and sets the
 * message, duration, optional action and optional callback, and finally queues the snackbar with
 * SnackbarManager under its lock, as Snackbar.show() does. Reading and writing the snackbar's and
 * the manager's internal fields directly means this code depends on that library's internals
 * staying the same.
 */
package com.karumi.dexter.listener;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarManager;
import com.karumi.dexter.R;

import java.util.ArrayList;

import listeners.HolderClickListener;

public class SnackbarUtils {

    /**
     * duration is stored as given; actionText and onClickListener only take effect together, and
     * callback may be null.
     */
    public static void show(View view, String message, int duration, String actionText, final View.OnClickListener onClickListener, BaseTransientBottomBar.BaseCallback<Snackbar> callback) {
        int[] styleAttrs = Snackbar.SNACKBAR_CONTENT_STYLE_ATTRS;
        Object container = null;
        // Walk up the hierarchy looking for a CoordinatorLayout or the window's content frame
        do {
            if (view instanceof CoordinatorLayout) {
                container = view;
                break;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    container = view;
                    break;
                } else {
                    // A FrameLayout that is not the content frame is kept but the walk goes on, so
                    // a later FrameLayout overwrites it; without a CoordinatorLayout or content
                    // frame, the outermost FrameLayout wins.
                    container = view;
                }
            }

            if (view != null) {
                final ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);
        // Stays null only when no CoordinatorLayout or FrameLayout was found, which leads to the
        // exception below.
        ViewGroup viewGroup = (ViewGroup) container;
        if (viewGroup != null) {
            final Context context = viewGroup.getContext();
            final LayoutInflater inflater = LayoutInflater.from(context);
            final TypedArray attributes = context.obtainStyledAttributes(Snackbar.SNACKBAR_CONTENT_STYLE_ATTRS);
            final int resourceId = attributes.getResourceId(0, -1);
            final int resourceId2 = attributes.getResourceId(1, -1);
            attributes.recycle();
            // Uses the older design layout if either styled attribute is missing, and the material
            // layout only when both resolve.
            final SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) inflater.inflate((resourceId == -1 || resourceId2 == -1) ? R.layout.design_layout_snackbar_include : R.layout.mtrl_layout_snackbar_include, viewGroup, false);
            final Snackbar snackbar = new Snackbar(context, viewGroup, snackbarContentLayout, snackbarContentLayout);
            ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getMessageView().setText(message);
            snackbar.duration = duration;
            // If either the text or the listener is null, the action view is left untouched.
            if (actionText != null && onClickListener != null) {
                final Button actionView = ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getActionView();
                // An empty string (rather than null) sets the action view's visibility to 8 and
                // removes its listener.
                if (TextUtils.isEmpty(actionText)) {
                    actionView.setVisibility(8);
                    actionView.setOnClickListener(null);
                    snackbar.hasAction = false;
                } else {
                    snackbar.hasAction = true;
                    actionView.setVisibility(0);
                    actionView.setText(actionText);
                    actionView.setOnClickListener(new HolderClickListener(snackbar, onClickListener, 0));
                }
            }
            // The callback list is created on first use, so an existing list keeps its earlier
            // callbacks.
            if (callback != null) {
                if (snackbar.callbacks == null) {
                    snackbar.callbacks = new ArrayList<>();
                }
                snackbar.callbacks.add(callback);
            }
            // Hand the snackbar over to the manager queue, as Snackbar.show() does
            final SnackbarManager manager = SnackbarManager.getInstance();
            int displayDuration = snackbar.getDuration();
            SnackbarManager.Callback managerCallback = snackbar.managerCallback;
            synchronized (manager.lock) {
                // Showing the snackbar that is already current only updates its duration and
                // restarts its timeout; it is not shown again.
                if (manager.isCurrentSnackbarLocked(managerCallback)) {
                    SnackbarManager.SnackbarRecord current = manager.currentSnackbar;
                    current.duration = displayDuration;
                    manager.handler.removeCallbacksAndMessages(current);
                    manager.scheduleTimeoutLocked(manager.currentSnackbar);
                } else {
                    // A snackbar already queued as next keeps its record with the new duration;
                    // otherwise a new record replaces whatever was next.
                    if (manager.isNextSnackbarLocked(managerCallback)) {
                        manager.nextSnackbar.duration = displayDuration;
                    } else {
                        manager.nextSnackbar = new SnackbarManager.SnackbarRecord(displayDuration, managerCallback);
                    }
                    SnackbarManager.SnackbarRecord current = manager.currentSnackbar;
                    // The next record is shown at once when there is no current one, or when
                    // cancelling the current one returns false; otherwise it stays queued as next.
                    if (current == null || !manager.cancelSnackbarLocked(current, 4)) {
                        manager.currentSnackbar = null;
                        manager.showNextSnackbarLocked();
                    }
                }
            }
        } else {
            // Raised when the walk reaches the root without finding a CoordinatorLayout or
            // FrameLayout.
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
    }
}
