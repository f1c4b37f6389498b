package com.belredex.allysian.ui.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

/**
 * Binds ChannelTabsFragment's refresh layout and channel grid, and releases them in unbind.
 */
public class ChannelTabsFragment_ViewBinding implements Unbinder {
  private ChannelTabsFragment target;

  @UiThread
  public ChannelTabsFragment_ViewBinding(ChannelTabsFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvChannels = Utils.findRequiredViewAsType(source, R.id.rvChannels, "field 'rvChannels'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelTabsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvChannels = null;
  }
}
