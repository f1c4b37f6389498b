/*
 * Sets SharesLayout's three TextView fields from the child views with matching IDs and clears them
 * again in unbind.
 */
package com.belredex.allysian.ui.user.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class SharesLayout_ViewBinding implements Unbinder {
  private SharesLayout target;

  @UiThread
  public SharesLayout_ViewBinding(SharesLayout target) {
    // The layout searches its own children, so it serves as both target and source.
    this(target, target);
  }

  @UiThread
  public SharesLayout_ViewBinding(SharesLayout target, View source) {
    this.target = target;

    // Throws if any ID is missing or its view is not a TextView.
    target.tv_user_shares = Utils.findRequiredViewAsType(source, R.id.tv_user_shares, "field 'tv_user_shares'", TextView.class);
    target.tv_user_signups = Utils.findRequiredViewAsType(source, R.id.tv_user_signups, "field 'tv_user_signups'", TextView.class);
    target.tv_user_ripple = Utils.findRequiredViewAsType(source, R.id.tv_user_ripple, "field 'tv_user_ripple'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharesLayout target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_user_shares = null;
    target.tv_user_signups = null;
    target.tv_user_ripple = null;
  }
}
