package com.belredex.allysian.ui.tags.details;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Scroll listener that calls onLoadMore when the user nears the end of a list laid out by a
 * LinearLayoutManager.
 */
public abstract class EndlessRecyclerOnSrollListener extends RecyclerView.OnScrollListener {
    //The total number of items in the dataset after the last load
    private int mPreviousTotal = 0;
    //True if we are still waiting for the last set of data to load.
    private boolean mLoading = true;

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
        int visibleItemCount = rv.getChildCount();
        int totalItemCount = rv.getLayoutManager().getItemCount();
        int firstVisibleItem = ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
        // mLoading starts true, so nothing loads until the item count first grows past
        // mPreviousTotal. A load that adds no items keeps it blocked.
        if (mLoading) {
            if (totalItemCount > mPreviousTotal) {
                mLoading = false;
                mPreviousTotal = totalItemCount;
            }
        }
        int visibleThreshold = 5;
        // With 40 items, 10 children and first visible 25, 30 <= 30 fires a load.
        if (!mLoading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
            onLoadMore();
            mLoading = true;
        }
    }

    public abstract void onLoadMore();

}
