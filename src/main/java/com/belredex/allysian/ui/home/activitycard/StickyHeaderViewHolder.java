package com.belredex.allysian.ui.home.activitycard;

import android.view.View;

import com.belredex.allysian.ui.base.BaseHolder;

/** Holder of the header part of a sticky wall card. */
public abstract class StickyHeaderViewHolder<T> extends BaseHolder<T> {

    public StickyHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
