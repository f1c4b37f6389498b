/*
 * Connects LocationFragment's annotated fields and click method to views in the inflated layout,
 * then disconnects them later. The constructor looks up each view by id and stores it on the
 * target. unbind clears those references and the click listener, and may run only once per
 * binding.
 */
package com.belredex.allysian.presentation.auth.newsignup.whereareyou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class LocationFragment_ViewBinding implements Unbinder {
  private LocationFragment target;

  /**
   * Holds the clickable map view so unbind can detach its listener.
   */
  private View view2131362517;

  @UiThread
  public LocationFragment_ViewBinding(final LocationFragment target, View source) {
    this.target = target;

    View view;
    // This lookup is required, so a missing id raises an exception naming the field and method
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.ic_second_map, "field 'ic_second_map' and method 'onButtonNextClick'");
    target.ic_second_map = Utils.castView(view, R.id.ic_second_map, "field 'ic_second_map'", ImageView.class);
    view2131362517 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been processed, so a double tap cannot advance the step twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNextClick();
      }
    });
    target.tv_content_where_are_you_03 = Utils.findRequiredViewAsType(source, R.id.tv_content_where_are_you_03, "field 'tv_content_where_are_you_03'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationFragment target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ic_second_map = null;
    target.tv_content_where_are_you_03 = null;

    // Removing the listener stops the view from keeping a reference to the fragment.
    view2131362517.setOnClickListener(null);
    view2131362517 = null;
  }
}
