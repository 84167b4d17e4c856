/*
 * RecyclerView scroll listener that asks a subclass to load the next page once the last item comes
 * into view. Subclasses report loading and last-page state and perform the loading. The check runs
 * on every scroll event, so no further request is made while isLoading returns true or after
 * isLastPage returns true.
 */
package com.fennovel.agent_pos.ui.salesHistory;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager layoutManager;

    public abstract boolean isLastPage();
    public abstract boolean isLoading();
    public abstract void loadMoreItems();
    public abstract int getTotalPageCount();

    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        super();
        Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrolled(recyclerView, dx, dy);

        // These counts come from the layout manager given at construction, which must be the one
        // attached to the scrolled RecyclerView.
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // Request the next page once the end of the list comes into view.
        if (!isLoading() && !isLastPage()) {
            // Example: with 10 rows visible starting at position 40 of 50, 10 plus 40 reaches 50,
            // so the next page loads. The nonnegative check rejects the -1 that the layout manager
            // returns when nothing is visible.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                // Each scroll event at the end calls this again until isLoading returns true, so a
                // subclass should report loading before it returns.
                loadMoreItems();
            }
        }
    }

    public final LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }
}
