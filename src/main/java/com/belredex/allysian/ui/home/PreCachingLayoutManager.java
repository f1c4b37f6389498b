package com.belredex.allysian.ui.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/** LinearLayoutManager that lays out an extra amount of pixels beyond the visible area. */
public class PreCachingLayoutManager extends LinearLayoutManager {

    private int extraLayoutSpace = -1;

    public PreCachingLayoutManager(Context context) {
        super(context);
    }

    public void setExtraLayoutSpace(int extraLayoutSpace) {
        this.extraLayoutSpace = extraLayoutSpace;
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        return extraLayoutSpace > 0 ? extraLayoutSpace : super.getExtraLayoutSpace(state);
    }
}
