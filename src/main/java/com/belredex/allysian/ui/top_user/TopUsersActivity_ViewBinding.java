/*
 * Connects TopUsersActivity's annotated fields and click handlers to views found under the
 * window's decor view. The back button and each of the three radio buttons get a debouncing
 * listener. The radio buttons are also looked up a second time to fill the radioButtons list.
 * unbind clears the fields and detaches every listener it set.
 */
package com.belredex.allysian.ui.top_user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class TopUsersActivity_ViewBinding implements Unbinder {

  private TopUsersActivity target;
  private View btnBackView;
  private View rbTodayView;
  private View rbThisMonthView;
  private View rbAllTimeView;

  @UiThread
  public TopUsersActivity_ViewBinding(TopUsersActivity target) {
    // The decor view is searched, so the lookups succeed only after the activity's content view
    // has been set. Otherwise findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopUsersActivity_ViewBinding(final TopUsersActivity target, View source) {
    this.target = target;

    View view;
    target.segmentGroup = Utils.findRequiredViewAsType(source, R.id.segmentedUiView, "field 'segmentGroup'", SegmentedGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackButtonClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClick();
      }
    });
    // All three radio buttons share onSegmentedViewClick. The handler tells them apart by the
    // clicked view's id, which is passed as p0.
    view = Utils.findRequiredView(source, R.id.rbToday, "method 'onSegmentedViewClick'");
    rbTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSegmentedViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbThisMonth, "method 'onSegmentedViewClick'");
    rbThisMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSegmentedViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbAllTime, "method 'onSegmentedViewClick'");
    rbAllTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSegmentedViewClick(p0);
      }
    });
    // The argument order sets list indices 0, 1 and 2, which onPageSelected relies on to match
    // pager positions.
    target.radioButtons = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.rbToday, "field 'radioButtons'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.rbThisMonth, "field 'radioButtons'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.rbAllTime, "field 'radioButtons'", RadioButton.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    TopUsersActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.segmentGroup = null;
    target.viewPager = null;
    target.radioButtons = null;

    // Listeners are removed so the views stop calling into the activity once it is released.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    rbTodayView.setOnClickListener(null);
    rbTodayView = null;
    rbThisMonthView.setOnClickListener(null);
    rbThisMonthView = null;
    rbAllTimeView.setOnClickListener(null);
    rbAllTimeView = null;
  }
}
