/*
 * Wires LocationsFilterCategoryActivity's four view fields and three click handlers (all-category
 * row, back image, done button) to a root view, and tears them down again in unbind. Every lookup
 * is required, so a layout lacking one of these ids fails during binding rather than leaving a
 * null field. The clickable views are kept in fields only so unbind can remove their listeners.
 */
package com.belredex.allysian.ui.locations;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class LocationsFilterCategoryActivity_ViewBinding implements Unbinder {
  private LocationsFilterCategoryActivity target;

  private View view7f0b006a;

  private View view7f0b00b7;

  private View view7f0b00a7;

  @UiThread
  public LocationsFilterCategoryActivity_ViewBinding(LocationsFilterCategoryActivity target) {
    // Binding against the decor view means setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationsFilterCategoryActivity_ViewBinding(final LocationsFilterCategoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtAllCategory = Utils.findRequiredViewAsType(source, R.id.txtAllCategory, "field 'txtAllCategory'", TextView.class);
    target.imgallCategorySelected = Utils.findRequiredViewAsType(source, R.id.imgallCategorySelected, "field 'imgallCategorySelected'", ImageView.class);
    target.listCategories = Utils.findRequiredViewAsType(source, R.id.listCategories, "field 'listCategories'", RecyclerView.class);
    // The all-category row, back image and done button have handlers but no fields. Each is found
    // as a plain View and stored for unbind.
    view = Utils.findRequiredView(source, R.id.allCategory, "method 'onAllCategoryClicked'");
    view7f0b006a = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runnable has run on the
    // main thread, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllCategoryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBackClicked'");
    view7f0b00b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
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
    LocationsFilterCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails at the check above instead of
    // touching released views.
    this.target = null;

    target.txtTitle = null;
    target.txtAllCategory = null;
    target.imgallCategorySelected = null;
    target.listCategories = null;

    view7f0b006a.setOnClickListener(null);
    view7f0b006a = null;
    view7f0b00b7.setOnClickListener(null);
    view7f0b00b7 = null;
    view7f0b00a7.setOnClickListener(null);
    view7f0b00a7 = null;
  }
}
