/*
 * Finds SimpleLastUserHolder's banner by id, stores it in the holder and sends debounced clicks on
 * it to onBgTop50Click; unbind clears the field and the listener.
 */
package com.belredex.allysian.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class SimpleLastUserHolder_ViewBinding implements Unbinder {
  private SimpleLastUserHolder target;

  private View view7f0a00fd;

  @UiThread
  public SimpleLastUserHolder_ViewBinding(final SimpleLastUserHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bgTop50, "field 'bgTop50' and method 'onBgTop50Click'");
    target.bgTop50 = Utils.castView(view, R.id.bgTop50, "field 'bgTop50'", RelativeLayout.class);
    // Kept so unbind can remove the click listener from the same view.
    view7f0a00fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBgTop50Click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleLastUserHolder target = this.target;
    // Calling unbind after the bindings were cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgTop50 = null;

    view7f0a00fd.setOnClickListener(null);
    view7f0a00fd = null;
  }
}
