package com.belredex.allysian.ui.home.activitycard;

import android.view.View;

import com.belredex.allysian.ui.base.BaseHolder;

/** Holder of the body part of a sticky wall card. */
public abstract class StickyItemViewHolder<T> extends BaseHolder<T> {

    public StickyItemViewHolder(View itemView) {
        super(itemView);
    }
}
