/*
 * Connects a TopUserLayout's fields to its child views and routes taps on the today-top-50 image
 * button to onClickTodayTop50 through a debouncing click listener. The constructor fills the
 * fields. unbind clears those fields and the listener and may run only once per binding.
 */
package com.belredex.allysian.ui.top_user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class TopUserLayout_ViewBinding implements Unbinder {

  private TopUserLayout target;
  private View ibTodayTop50View;

  @UiThread
  public TopUserLayout_ViewBinding(TopUserLayout target) {
    // Uses the layout itself as the root that is searched for the child ids.
    this(target, target);
  }

  @UiThread
  public TopUserLayout_ViewBinding(final TopUserLayout target, View source) {
    this.target = target;

    View view;
    target.rvTopUsers = Utils.findRequiredViewAsType(source, R.id.rvTopUsers, "field 'rvTopUsers'", RecyclerView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.txtTodayTop50 = Utils.findRequiredViewAsType(source, R.id.txtTodayTop50, "field 'txtTodayTop50'", TextView.class);
    // findRequiredView throws if the id is absent under source. The description string names both
    // the field and the handler so the error message points at both.
    view = Utils.findRequiredView(source, R.id.ibTodayTop50, "field 'ibTodayTop50' and method 'onClickTodayTop50'");
    target.ibTodayTop50 = Utils.castView(view, R.id.ibTodayTop50, "field 'ibTodayTop50'", ImageButton.class);
    // The view is kept separately so unbind can still detach its listener after the target's
    // fields have been nulled.
    ibTodayTop50View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTodayTop50();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopUserLayout target = this.target;
    // A second unbind call throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTopUsers = null;
    target.pbLoading = null;
    target.txtTodayTop50 = null;
    target.ibTodayTop50 = null;

    ibTodayTop50View.setOnClickListener(null);
    ibTodayTop50View = null;
  }
}
