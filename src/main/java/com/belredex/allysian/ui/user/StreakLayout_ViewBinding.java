/*
 * Wires the four streak TextViews of a StreakLayout by looking up each id in a source view, and
 * clears those fields again on unbind.
 */
package com.belredex.allysian.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class StreakLayout_ViewBinding implements Unbinder {
  private StreakLayout target;

  @UiThread
  public StreakLayout_ViewBinding(StreakLayout target) {
    // With no separate source, the layout itself is searched for its child views.
    this(target, target);
  }

  @UiThread
  public StreakLayout_ViewBinding(StreakLayout target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView; the quoted field
    // description goes into that error.
    target.txtCurrentStreak = Utils.findRequiredViewAsType(source, R.id.txtCurrentStreak, "field 'txtCurrentStreak'", TextView.class);
    target.txtCurrentStreakLabel = Utils.findRequiredViewAsType(source, R.id.txtCurrentStreakLabel, "field 'txtCurrentStreakLabel'", TextView.class);
    target.txtBestStreak = Utils.findRequiredViewAsType(source, R.id.txtBestStreak, "field 'txtBestStreak'", TextView.class);
    target.txtBestStreakLabel = Utils.findRequiredViewAsType(source, R.id.txtBestStreakLabel, "field 'txtBestStreakLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StreakLayout target = this.target;
    // A second unbind throws instead of doing nothing, because target was cleared by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCurrentStreak = null;
    target.txtCurrentStreakLabel = null;
    target.txtBestStreak = null;
    target.txtBestStreakLabel = null;
  }
}
