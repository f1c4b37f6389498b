/*
 * Connects TopUsersFragment's annotated fields to the animator, refresh layout, try-again button,
 * error view and recycler view found under a given root view. Taps on the try-again button reach
 * onTryAgainButtonClick through a debouncing listener. unbind nulls every field and detaches that
 * listener, and it may be called only once.
 */
package com.belredex.allysian.ui.top_user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BetterViewAnimator;

public class TopUsersFragment_ViewBinding implements Unbinder {

  private TopUsersFragment target;
  private View btnTryAgainView;

  @UiThread
  public TopUsersFragment_ViewBinding(final TopUsersFragment target, View source) {
    this.target = target;

    View view;
    target.animator = Utils.findRequiredViewAsType(source, R.id.top_users_animator, "field 'animator'", BetterViewAnimator.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // One lookup serves both the field and the click handler. A missing id throws with a message
    // naming both.
    view = Utils.findRequiredView(source, R.id.btnTryAgain, "field 'btnTryAgain' and method 'onTryAgainButtonClick'");
    target.btnTryAgain = Utils.castView(view, R.id.btnTryAgain, "field 'btnTryAgain'", Button.class);
    // Kept separately so unbind can remove the listener after the target's fields are cleared.
    btnTryAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryAgainButtonClick();
      }
    });
    target.errorUiView = Utils.findRequiredViewAsType(source, R.id.errorUiView, "field 'errorUiView'", LinearLayout.class);
    target.contentUiRecyclerView = Utils.findRequiredViewAsType(source, R.id.contentUiRecyclerView, "field 'contentUiRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopUsersFragment target = this.target;
    // Throws on a second call because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animator = null;
    target.refreshLayout = null;
    target.btnTryAgain = null;
    target.errorUiView = null;
    target.contentUiRecyclerView = null;

    btnTryAgainView.setOnClickListener(null);
    btnTryAgainView = null;
  }
}
