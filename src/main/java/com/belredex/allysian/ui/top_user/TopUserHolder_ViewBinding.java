/*
 * Attaches the ranked user row's views and colors to TopUserHolder. It stores four views, sends
 * debounced avatar clicks to onUserAvatarClick, and resolves the gray placeholder and white colors
 * once from the row's context. unbind, callable only once, nulls the view fields and removes the
 * avatar listener; the two color ints stay as set.
 */
package com.belredex.allysian.ui.top_user;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class TopUserHolder_ViewBinding implements Unbinder {
  private TopUserHolder target;

  /**
   * Retains the avatar view so its click listener can be removed in unbind after the field is
   * cleared.
   */
  private View view2131362777;

  @UiThread
  public TopUserHolder_ViewBinding(final TopUserHolder target, View source) {
    this.target = target;

    View view;
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txtNumber, "field 'txtNumber'", TextView.class);
    target.ivUserAvatar = Utils.castView(view = Utils.findRequiredView(source, R.id.ivUserAvatar, "field 'ivUserAvatar' and method 'onUserAvatarClick'"), R.id.ivUserAvatar, "field 'ivUserAvatar'", ImageView.class);
    view2131362777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserAvatarClick();
      }
    });
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txtLocation, "field 'txtLocation'", TextView.class);
    Context context = source.getContext();
    // ContextCompat reads the color in a way that works across platform versions, so the holder
    // gets plain ARGB ints.
    target.holderColor = ContextCompat.getColor(context, R.color.place_holder_gray);
    target.whiteColor = ContextCompat.getColor(context, android.R.color.white);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopUserHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNumber = null;
    target.ivUserAvatar = null;
    target.txtName = null;
    target.txtLocation = null;

    view2131362777.setOnClickListener(null);
    view2131362777 = null;
  }
}
