/*
 * Finds SimpleTopUserHolder's avatar image by id, stores it in the holder and sends debounced
 * clicks on it to onUserAvatarClick; unbind clears the field and the listener.
 */
package com.belredex.allysian.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class SimpleTopUserHolder_ViewBinding implements Unbinder {
  private SimpleTopUserHolder target;

  private View view7f0a03d9;

  @UiThread
  public SimpleTopUserHolder_ViewBinding(final SimpleTopUserHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivUserAvatar, "field 'ivUserAvatar' and method 'onUserAvatarClick'");
    target.ivUserAvatar = Utils.castView(view, R.id.ivUserAvatar, "field 'ivUserAvatar'", ImageView.class);
    // Kept so unbind can detach the listener from this exact view.
    view7f0a03d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserAvatarClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleTopUserHolder target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserAvatar = null;

    view7f0a03d9.setOnClickListener(null);
    view7f0a03d9 = null;
  }
}
