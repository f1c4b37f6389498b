/*
 * Looks up the fragment's photo grid, swipe-refresh container and empty-state layout inside the
 * given root view and stores them in its fields. unbind nulls those fields again. Each lookup is
 * required, so a layout missing one of these ids or using another view type fails when the binding
 * is built. A second unbind throws IllegalStateException.
 */
package com.belredex.allysian.ui.home.contests.voting.myphotos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.home.contests.voting.EmptyVotingLayout;

public class MyPhotosFragment_ViewBinding implements Unbinder {
  private MyPhotosFragment target;

  @UiThread
  public MyPhotosFragment_ViewBinding(MyPhotosFragment target, View source) {
    this.target = target;

    target.recycler_Photo = Utils.findRequiredViewAsType(source, R.id.recycler_Photo, "field 'recycler_Photo'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", EmptyVotingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPhotosFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared first, which is what makes a repeated unbind fail instead of
    // clearing fields twice.
    this.target = null;

    target.recycler_Photo = null;
    target.swipeRefreshLayout = null;
    target.layout_empty = null;
  }
}
