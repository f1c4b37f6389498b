/*
 * Connects LikerActivity's annotated fields to views in its layout and wires the back button to
 * onBackButtonClick through a debouncing click listener. unbind reverses this by clearing the
 * fields and the listener, and it may run only once.
 */
package com.belredex.allysian.ui.common.liker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class LikerActivity_ViewBinding implements Unbinder {
  private LikerActivity target;

  private View likerBackView;

  @UiThread
  public LikerActivity_ViewBinding(LikerActivity target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LikerActivity_ViewBinding(final LikerActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing or the view has
    // the wrong type.
    target.rvUsers = Utils.findRequiredViewAsType(source, R.id.liker_rv_users, "field 'rvUsers'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.liker_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.pgUser = Utils.findRequiredViewAsType(source, R.id.pgUser, "field 'pgUser'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.liker_back, "method 'onBackButtonClick'");
    // Kept so unbind can remove its click listener.
    likerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LikerActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUsers = null;
    target.refreshLayout = null;
    target.pgUser = null;

    likerBackView.setOnClickListener(null);
    likerBackView = null;
  }
}
