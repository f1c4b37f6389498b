/*
 * Binds ConfirmUploadImageDialog's zoomable image view and its Yes and No buttons. The constructor
 * finds each view by id in the source, by default the dialog window's decor view. It assigns the
 * fields and sends debounced clicks on both buttons to target.onClick. unbind clears the fields
 * and listeners and may run only once.
 */
package com.belredex.allysian.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.scaleandzoomphoto.ScaleAndZoomImageView;

public class ConfirmUploadImageDialog_ViewBinding implements Unbinder {
  private ConfirmUploadImageDialog target;

  private View view2131363757;

  private View view2131363748;

  @UiThread
  public ConfirmUploadImageDialog_ViewBinding(ConfirmUploadImageDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmUploadImageDialog_ViewBinding(ConfirmUploadImageDialog target, View source) {
    this.target = target;

    View view;
    // iv_Photo gets no click binding, only the field.
    target.iv_Photo = Utils.findRequiredViewAsType(source, R.id.iv_Photo, "field 'iv_Photo'", ScaleAndZoomImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_Yes, "field 'tv_Yes' and method 'onClick'");
    target.tv_Yes = Utils.castView(view, R.id.tv_Yes, "field 'tv_Yes'", TextView.class);
    view2131363757 = view;
    // Debouncing keeps a quick second tap from reaching onClick, and so dismiss, while the first
    // one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_No, "field 'tv_No' and method 'onClick'");
    target.tv_No = Utils.castView(view, R.id.tv_No, "field 'tv_No'", TextView.class);
    view2131363748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmUploadImageDialog target = this.target;
    // Throws on a second call, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_Photo = null;
    target.tv_Yes = null;
    target.tv_No = null;

    view2131363757.setOnClickListener(null);
    view2131363757 = null;
    view2131363748.setOnClickListener(null);
    view2131363748 = null;
  }
}
