package com.belredex.allysian.utils.decorations;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for the selfie photo grids: full-width rows (header, footer) get none; photo cells get
 * the bottom spacing, and the right spacing unless they sit in the last column.
 */
public class SpaceItemSelfie extends RecyclerView.ItemDecoration {

    private final int left;
    private final int right;
    private final int top;
    private final int bottom;

    public SpaceItemSelfie(int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)
                || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            outRect.set(left, top, right, bottom);
            return;
        }
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        if (params.getSpanSize() == spanCount) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        boolean lastColumn = params.getSpanIndex() + params.getSpanSize() == spanCount;
        outRect.set(left, top, lastColumn ? 0 : right, bottom);
    }
}
