/*
 * AppCompatImageView subclass with no added behavior. Its three constructors pass straight
 * through, so layouts can refer to it by its own name.
 */
package com.belredex.allysian.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class CirclePhoto extends AppCompatImageView {
    public CirclePhoto(Context context) {
        super(context);
    }

    public CirclePhoto(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CirclePhoto(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
