/*
 * Fills the fragment's list, refresh and empty-state view fields by id from its root view, and
 * clears them on unbind. A missing view or a wrong type makes the lookup fail at once. unbind
 * works only once, because a second call finds target null and throws IllegalStateException.
 */
package com.belredex.allysian.ui.home.contests.voting.leaderboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.home.contests.voting.EmptyVotingLayout;

public class LeaderBoardFragment_ViewBinding implements Unbinder {
  private LeaderBoardFragment target;

  @UiThread
  public LeaderBoardFragment_ViewBinding(LeaderBoardFragment target, View source) {
    this.target = target;

    // The string names the field so that a failed lookup reports which binding broke.
    target.recycler_Photo = Utils.findRequiredViewAsType(source, R.id.recycler_Photo, "field 'recycler_Photo'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", EmptyVotingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderBoardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_Photo = null;
    target.swipeRefreshLayout = null;
    target.layout_empty = null;
  }
}
