/*
 * Binds the fragment's grid, refresh layout and empty-state layout to its fields by id, and clears
 * them again on unbind.
 */
package com.belredex.allysian.ui.home.contests.voting.winners;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.home.contests.voting.EmptyVotingLayout;

public class WinnersFragment_ViewBinding implements Unbinder {
  private WinnersFragment target;

  @UiThread
  public WinnersFragment_ViewBinding(WinnersFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the fragment layout or the view has
    // another type.
    target.recycler_Photo = Utils.findRequiredViewAsType(source, R.id.recycler_Photo, "field 'recycler_Photo'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", EmptyVotingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WinnersFragment target = this.target;
    // A second unbind throws, because the target reference was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_Photo = null;
    target.swipeRefreshLayout = null;
    target.layout_empty = null;
  }
}
