/*
 * Wires four clickable views inside a ProfileActionStatsLayout to its four click handlers and
 * undoes that wiring on unbind. The constructor looks up each required view by id in the source
 * view, keeps it in a field, and attaches a debouncing listener that forwards the click to the
 * matching target method. unbind first clears the target, then detaches each listener and drops
 * each stored view, so it can succeed only once per binding.
 */
package com.belredex.allysian.ui.user.action_stats;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ProfileActionStatsLayout_ViewBinding implements Unbinder {
  private ProfileActionStatsLayout target;

  private View lnActionsStatsBrainView;
  private View lnActionsStatsWeeklyView;
  private View lnActionsStatsMonthlyView;
  private View lnActionsStatsDailyView;

  @UiThread
  public ProfileActionStatsLayout_ViewBinding(ProfileActionStatsLayout target) {
    // The layout itself is passed as the source, so all four ids must be found inside the layout's
    // own view hierarchy.
    this(target, target);
  }

  @UiThread
  public ProfileActionStatsLayout_ViewBinding(final ProfileActionStatsLayout target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the quoted handler name only goes into that
    // error message.
    view = Utils.findRequiredView(source, R.id.lnActionsStatsBrain, "method 'onClickActionStatsBrain'");
    lnActionsStatsBrainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickActionStatsBrain();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnActionsStatsWeekly, "method 'onClickActionsStatsWeekly'");
    lnActionsStatsWeeklyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickActionsStatsWeekly();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnActionsStatsMonthly, "method 'onClickActionsStatsMonthly'");
    lnActionsStatsMonthlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickActionsStatsMonthly();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnActionsStatsDaily, "method 'onClickActionsStatsDaily'");
    lnActionsStatsDailyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickActionsStatsDaily();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is nulled on the first call, so a second unbind fails here before touching the
    // already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    lnActionsStatsBrainView.setOnClickListener(null);
    lnActionsStatsBrainView = null;
    lnActionsStatsWeeklyView.setOnClickListener(null);
    lnActionsStatsWeeklyView = null;
    lnActionsStatsMonthlyView.setOnClickListener(null);
    lnActionsStatsMonthlyView = null;
    lnActionsStatsDailyView.setOnClickListener(null);
    lnActionsStatsDailyView = null;
  }
}
