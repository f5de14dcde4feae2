/*
 * Asks a subclass for the next page when a RecyclerView with a LinearLayoutManager scrolls near
 * its end. onScrolled fires onLoadMore with a rising page number, then stays in loading state
 * until the item count grows. resetLoadingState re-arms it without new items.
 */
package com.bravenix.mail.utils.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    private final int VISIBLE_THRESHOLD = 15;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    private boolean loading = true;
    private int startingPageIndex = 0;

    private LinearLayoutManager mLayoutManager;

    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    public abstract void onLoadMore(int page, int totalItemsCount);

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        if (dx == 0 && dy == 0) {
            // no actual scroll movement
            return;
        }

        int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
        int totalItemCount = mLayoutManager.getItemCount();
        // A shrinking count means the list was replaced, so paging restarts. An empty list stays
        // in loading state until items arrive.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = startingPageIndex;
            previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                loading = true;
            }
        }
        // While loading, being at least 15 items from the end also clears the flag.
        if (loading && (lastVisibleItemPosition) + VISIBLE_THRESHOLD <= totalItemCount) {
            loading = false;
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        // Example: with 40 items and the last visible at 30, 30 + 15 = 45 > 40, so page 1 is
        // requested.
        if (!loading && (lastVisibleItemPosition + VISIBLE_THRESHOLD) > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount);
            loading = true;
        }
    }

    public void resetLoadingState() {
        loading = false;
    }
}
