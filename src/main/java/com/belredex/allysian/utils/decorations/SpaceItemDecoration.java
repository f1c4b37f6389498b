package com.belredex.allysian.utils.decorations;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adds fixed spacing around every item; the first {@code headerSize} positions (header rows) get
 * none.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int right;
    private final int top;
    private final int bottom;
    private final int headerSize;

    public SpaceItemDecoration(int left, int right, int top, int bottom) {
        this(left, right, top, bottom, 0);
    }

    public SpaceItemDecoration(int left, int right, int top, int bottom, int headerSize) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.headerSize = headerSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && position < headerSize) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(left, top, right, bottom);
    }
}
