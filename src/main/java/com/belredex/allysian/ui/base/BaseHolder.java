/*
 * Base RecyclerView holder for a generic item type: the constructor binds ButterKnife views on the
 * item view, then calls bindEvent, and subclasses override the empty bind, bindData and bindEvent
 * hooks.
 */
package com.belredex.allysian.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.belredex.allysian.data.entities.ActivityItem;

import java.util.List;

public class BaseHolder<V> extends RecyclerView.ViewHolder {
    public BaseHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        bindEvent();
    }
    public void baseactivitydata(List<ActivityItem> activityItemList){


    }
    public void bind(V item, int position) {
        // template method
    }

    public void bindData(V item) {
        // template method
    }

    public void bindEvent() {
        // template method
    }
}
