/*
 * An ImageView whose onMeasure measures both dimensions against the width spec and ignores the
 * parent's height constraint, so an exact width gives a square view.
 */
package com.belredex.allysian.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RectangleImageView extends ImageView {
    public RectangleImageView(Context context) {
        super(context);
    }

    public RectangleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RectangleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing widthMeasureSpec twice means the layout_height given by the parent never affects
        // measurement.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
