/*
 * Connects TabsTrainingFragment's fields to views found by id in the given root and sends clicks
 * on the retry button to onRetryButtonClick through a debouncing listener; unbind reverses this.
 */
package com.belredex.allysian.ui.training;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BetterViewAnimator;

public class TabsTrainingFragment_ViewBinding implements Unbinder {
  private TabsTrainingFragment target;

  /**
   * Holds the retry button so that unbind can detach its click listener.
   */
  private View view2131362101;

  @UiThread
  public TabsTrainingFragment_ViewBinding(final TabsTrainingFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing view or a wrong type fails here rather than leaving a
    // null field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.animator = Utils.findRequiredViewAsType(source, R.id.training_animator, "field 'animator'", BetterViewAnimator.class);
    target.rvTraining = Utils.findRequiredViewAsType(source, R.id.rvTraining, "field 'rvTraining'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnTryAgain, "method 'onRetryButtonClick'");
    view2131362101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRetryButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TabsTrainingFragment target = this.target;
    // The target is cleared first, so a second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.animator = null;
    target.rvTraining = null;

    view2131362101.setOnClickListener(null);
    view2131362101 = null;
  }
}
