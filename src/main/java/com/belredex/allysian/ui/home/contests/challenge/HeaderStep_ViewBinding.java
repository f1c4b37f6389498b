/*
 * Binds HeaderStep's five view fields to the child views with matching ids, and clears them again
 * on unbind. findRequiredViewAsType fails with an exception naming the field if a view is missing
 * or has the wrong type.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class HeaderStep_ViewBinding implements Unbinder {
  private HeaderStep target;

  @UiThread
  public HeaderStep_ViewBinding(HeaderStep target) {
    // The target itself is the view searched for the children.
    this(target, target);
  }

  @UiThread
  public HeaderStep_ViewBinding(HeaderStep target, View source) {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", ImageView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.pbHeader = Utils.findRequiredViewAsType(source, R.id.pbHeader, "field 'pbHeader'", ProgressBar.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tvPoint, "field 'tvPoint'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderStep target = this.target;
    // A second unbind throws, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvDescription = null;
    target.pbHeader = null;
    target.tvPoint = null;
    target.pbLoading = null;
  }
}
