/*
 * Binds the icon, title and count views of one action-stats row to its ViewHolder, and clears them
 * again on unbind. Each lookup fails at construction with an IllegalStateException naming the
 * field when its id or view class does not match the row layout.
 */
package com.belredex.allysian.ui.user.action_stats;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ActionStatsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActionStatsAdapter.ViewHolder target;

  @UiThread
  public ActionStatsAdapter$ViewHolder_ViewBinding(ActionStatsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivActionStats = Utils.findRequiredViewAsType(source, R.id.ivActionStats, "field 'ivActionStats'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txtCount, "field 'txtCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionStatsAdapter.ViewHolder target = this.target;
    // target doubles as the cleared marker, so unbind works once per binding and throws on any
    // repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivActionStats = null;
    target.txtTitle = null;
    target.txtCount = null;
  }
}
