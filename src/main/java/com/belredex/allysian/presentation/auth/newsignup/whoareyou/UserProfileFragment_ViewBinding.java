/*
 * Connects UserProfileFragment's view fields to the views in its layout and wires their clicks to
 * its handlers. The constructor looks up each view by id and throws a descriptive exception if a
 * view is missing or of the wrong type. Both the photo image and its caption call
 * onButtonPhotoClick, and the arrow calls onButtonNextClick. unbind reverses all of this and may
 * be called only once.
 */
package com.belredex.allysian.presentation.auth.newsignup.whoareyou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class UserProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null target marks the binding as already released.
   */
  private UserProfileFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the fragment's fields
   * are cleared.
   */
  private View iv_third_photo_view;

  private View tv_third_tap_photo_view;

  private View iv_third_arrow_next_view;

  @UiThread
  public UserProfileFragment_ViewBinding(final UserProfileFragment target, View source) {
    this.target = target;

    View view;
    target.et_third_firstname = Utils.findRequiredViewAsType(source, R.id.et_third_firstname, "field 'et_third_firstname'", EditText.class);
    target.et_third_lastname = Utils.findRequiredViewAsType(source, R.id.et_third_lastname, "field 'et_third_lastname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_third_photo, "field 'iv_third_photo' and method 'onButtonPhotoClick'");
    target.iv_third_photo = Utils.castView(view, R.id.iv_third_photo, "field 'iv_third_photo'", ImageView.class);
    iv_third_photo_view = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so one quick double tap opens the
    // photo dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonPhotoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_third_tap_photo, "field 'tv_third_tap_photo' and method 'onButtonPhotoClick'");
    target.tv_third_tap_photo = Utils.castView(view, R.id.tv_third_tap_photo, "field 'tv_third_tap_photo'", TextView.class);
    tv_third_tap_photo_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonPhotoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_third_arrow_next, "field 'iv_third_arrow_next' and method 'onButtonNextClick'");
    target.iv_third_arrow_next = Utils.castView(view, R.id.iv_third_arrow_next, "field 'iv_third_arrow_next'", ImageView.class);
    iv_third_arrow_next_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNextClick();
      }
    });
    // The progress bar gets no listener, so unbind only needs to clear its field.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileFragment target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_third_firstname = null;
    target.et_third_lastname = null;
    target.iv_third_photo = null;
    target.tv_third_tap_photo = null;
    target.iv_third_arrow_next = null;
    target.progressBar = null;

    // Removing the listeners stops the views from holding the fragment that the anonymous
    // listeners captured.
    iv_third_photo_view.setOnClickListener(null);
    iv_third_photo_view = null;
    tv_third_tap_photo_view.setOnClickListener(null);
    tv_third_tap_photo_view = null;
    iv_third_arrow_next_view.setOnClickListener(null);
    iv_third_arrow_next_view = null;
  }
}
