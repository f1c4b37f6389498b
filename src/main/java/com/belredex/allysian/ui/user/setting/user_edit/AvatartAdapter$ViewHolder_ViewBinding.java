/*
 * ButterKnife binding that finds the required imvPhoto ImageView in a row's view and assigns it to
 * the holder, then clears that field again on unbind.
 */
package com.belredex.allysian.ui.user.setting.user_edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class AvatartAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AvatartAdapter.ViewHolder target;

  @UiThread
  public AvatartAdapter$ViewHolder_ViewBinding(AvatartAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imvPhoto = Utils.findRequiredViewAsType(source, R.id.imvPhoto, "field 'imvPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvatartAdapter.ViewHolder target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvPhoto = null;
  }
}
