package com.belredex.allysian.ui.home.contests.challenge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

/**
 * Binds ChallengeStepsFragment's refresh layout and list, and releases them in unbind.
 */
public class ChallengeStepsFragment_ViewBinding implements Unbinder {
  private ChallengeStepsFragment target;

  @UiThread
  public ChallengeStepsFragment_ViewBinding(ChallengeStepsFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvScavenger = Utils.findRequiredViewAsType(source, R.id.contentUiRecyclerView, "field 'rvScavenger'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeStepsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvScavenger = null;
  }
}
