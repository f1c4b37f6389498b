/*
 * Connects a LocationsFilterActivity to its layout. Each annotated field is looked up by id under
 * a root view and cast to its type. The reset and done buttons get click listeners that call back
 * into the activity. Both clickable views are remembered so unbind can detach their listeners and
 * null every field, after which the binding can't be used again.
 */
package com.belredex.allysian.ui.locations;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class LocationsFilterActivity_ViewBinding implements Unbinder {
  private LocationsFilterActivity target;

  private View view7f0b00f4;

  private View view7f0b00a7;

  @UiThread
  public LocationsFilterActivity_ViewBinding(LocationsFilterActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationsFilterActivity_ViewBinding(final LocationsFilterActivity target, View source) {
    this.target = target;

    View view;
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.filtersHolder = Utils.findRequiredViewAsType(source, R.id.filtersHolder, "field 'filtersHolder'", ScrollView.class);
    target.seekDistance = Utils.findRequiredViewAsType(source, R.id.seekDistance, "field 'seekDistance'", SeekBar.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txtDistance, "field 'txtDistance'", TextView.class);
    target.listCategories = Utils.findRequiredViewAsType(source, R.id.listCategories, "field 'listCategories'", RecyclerView.class);
    // btnReset is both a field and a click target. It is found once as a plain View, cast for the
    // field, and kept as view7f0b00f4 for unbind.
    view = Utils.findRequiredView(source, R.id.btnReset, "field 'btnReset' and method 'onResetClicked'");
    target.btnReset = Utils.castView(view, R.id.btnReset, "field 'btnReset'", TextView.class);
    view7f0b00f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClicked();
      }
    });
    // btnDone only has a handler, so no activity field is assigned here.
    view = Utils.findRequiredView(source, R.id.btnDone, "method 'onDoneClicked'");
    view7f0b00a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationsFilterActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoading = null;
    target.filtersHolder = null;
    target.seekDistance = null;
    target.txtDistance = null;
    target.listCategories = null;
    target.btnReset = null;

    view7f0b00f4.setOnClickListener(null);
    view7f0b00f4 = null;
    view7f0b00a7.setOnClickListener(null);
    view7f0b00a7 = null;
  }
}
