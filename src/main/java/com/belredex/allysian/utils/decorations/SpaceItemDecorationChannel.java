package com.belredex.allysian.utils.decorations;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for the two-column channel grid: the right spacing only separates columns (the last
 * column gets none) and the bottom spacing goes under every cell.
 */
public class SpaceItemDecorationChannel extends RecyclerView.ItemDecoration {

    private final int left;
    private final int right;
    private final int top;
    private final int bottom;

    public SpaceItemDecorationChannel(int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int position = parent.getChildAdapterPosition(view);
        boolean lastColumn = position != RecyclerView.NO_POSITION && position % spanCount == spanCount - 1;
        outRect.set(left, top, lastColumn ? 0 : right, bottom);
    }
}
