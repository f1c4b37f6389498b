package com.belredex.allysian.utils.listener;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

/**
 * Enables pull-to-refresh only while the list is scrolled to its top.
 */
public class SwipeRefreshLayoutToggleScrollListener extends RecyclerView.OnScrollListener {

    private final SwipeRefreshLayout refreshLayout;

    public SwipeRefreshLayoutToggleScrollListener(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (refreshLayout != null) {
            refreshLayout.setEnabled(!recyclerView.canScrollVertically(-1));
        }
    }
}
