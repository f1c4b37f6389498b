/*
 * ViewPager that lets a zoomed ImageViewTouch page pan before the pager takes a horizontal swipe.
 * ViewPager asks canScroll whether a child can still scroll by dx. At minimum scale the stock
 * check applies; when zoomed, the image's bitmap bounds are compared with the pager's visible
 * rectangle.
 */
package com.belredex.allysian.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class ImageViewTouchViewPager extends ViewPager {

    public ImageViewTouchViewPager(Context context) {
        super(context);
    }
    public ImageViewTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning true leaves the drag to the child, and returning false lets the pager turn the
     * page.
     */
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ImageViewTouch) {
            ImageViewTouch imageViewTouch = (ImageViewTouch) v;
            // Compares floats exactly, so any zoom above the minimum, however small, switches to
            // the bounds check.
            if (imageViewTouch.getScale() == imageViewTouch.getMinScale()) {
                return super.canScroll(v, checkV, dx, x, y);
            } else {
                return imageViewTouchCanScroll(imageViewTouch, dx);
            }
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    private boolean imageViewTouchCanScroll(ImageViewTouch imageViewTouch, int dx) {
        RectF bounds = imageViewTouch.getBitmapRect();
        Rect globalRect = new Rect();
        // The rectangle is filled before the null check; it is used only when the bitmap bounds
        // exist.
        ImageViewTouchViewPager.this.getGlobalVisibleRect(globalRect);
        if (bounds == null) {
            return false;
        }
        // Negative dx is a leftward drag, so the right edge is checked. For example, with
        // bounds.right 1300 and globalRect.right 1080, the gap of 220 is more than 1, so the image
        // pans. Once the gap is 1 px or less, the pager takes the swipe.
        if (dx < 0) {
            return Math.abs(bounds.right - globalRect.right) > 1;
        }
        // For a rightward or zero drag, the same 1 px tolerance applies to the left edges.
        return Math.abs(bounds.left - globalRect.left) > 1;
    }

}
