/*
 * A FrameLayout that measures as a square driven by the width: onMeasure hands the parent's width
 * spec to the superclass for both dimensions, so the height constraint it was given plays no part.
 */
package com.belredex.allysian.ui.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RectangleFrameLayout extends FrameLayout {
    public RectangleFrameLayout(@NonNull Context context) {
        super(context);
    }

    public RectangleFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RectangleFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reusing widthMeasureSpec for the height means an EXACTLY 300px width spec also yields a
        // 300px height, with the children measured against that height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
