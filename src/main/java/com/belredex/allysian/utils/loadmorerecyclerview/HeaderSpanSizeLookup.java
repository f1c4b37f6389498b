package com.belredex.allysian.utils.loadmorerecyclerview;

import android.support.v7.widget.GridLayoutManager;

/**
 * Makes header and footer rows of a {@link HeaderAndFooterRecyclerViewAdapter} span the whole
 * grid width; every other item takes one span.
 */
public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final HeaderAndFooterRecyclerViewAdapter adapter;
    private final int spanSize;

    public HeaderSpanSizeLookup(HeaderAndFooterRecyclerViewAdapter adapter, int spanSize) {
        this.adapter = adapter;
        this.spanSize = spanSize;
    }

    @Override
    public int getSpanSize(int position) {
        boolean full = adapter.isHeader(position) || adapter.isFooter(position);
        return full ? spanSize : 1;
    }
}
