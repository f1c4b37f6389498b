/*
 * Assigns WidgetLayout's view fields from views found by id inside a source view and clears them
 * again on unbind. The one-argument constructor uses the layout itself as the source. unbind drops
 * the target first and nulls each field, and a second call throws.
 */
package com.belredex.allysian.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class WidgetLayout_ViewBinding implements Unbinder {
  private WidgetLayout target;

  @UiThread
  public WidgetLayout_ViewBinding(WidgetLayout target) {
    this(target, target);
  }

  @UiThread
  public WidgetLayout_ViewBinding(WidgetLayout target, View source) {
    this.target = target;

    // A plain findViewById, so widget becomes null when the id is absent.
    target.widget = source.findViewById(R.id.widget);
    // Optional lookups leave the field null when the id is missing, while the required lookups for
    // pnlSummary and txtValue fail instead.
    target.pbLoading = Utils.findOptionalViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.rvList = Utils.findOptionalViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.pnlSummary = Utils.findRequiredView(source, R.id.pnlSummary, "field 'pnlSummary'");
    target.txtTitle = Utils.findOptionalViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtValue = Utils.findRequiredViewAsType(source, R.id.txtValue, "field 'txtValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WidgetLayout target = this.target;
    // Once cleared, target is null, so each binding object can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.widget = null;
    target.pbLoading = null;
    target.rvList = null;
    target.pnlSummary = null;
    target.txtTitle = null;
    target.txtValue = null;
  }
}
