/*
 * Connects a fragment's photo list, swipe-to-refresh container and empty-state layout to its
 * fields, then clears them again. The constructor finds each view by id inside the given root and
 * casts it to the field's type, failing when one is absent. unbind nulls the same three fields,
 * and it works only once per binding.
 */
package com.belredex.allysian.ui.home.contests.voting.mostcurrent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.home.contests.voting.EmptyVotingLayout;

public class MostCurrentFragment_ViewBinding implements Unbinder {
  private MostCurrentFragment target;

  @UiThread
  public MostCurrentFragment_ViewBinding(MostCurrentFragment target, View source) {
    this.target = target;

    target.recycler_Photo = Utils.findRequiredViewAsType(source, R.id.recycler_Photo, "field 'recycler_Photo'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", EmptyVotingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MostCurrentFragment target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_Photo = null;
    target.swipeRefreshLayout = null;
    target.layout_empty = null;
  }
}
