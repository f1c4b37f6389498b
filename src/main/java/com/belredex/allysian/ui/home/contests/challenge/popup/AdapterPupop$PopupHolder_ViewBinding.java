/*
 * Connects an AdapterPupop.PopupHolder to its item view: the constructor finds the image, title
 * and content views by id and stores them on the holder, and unbind sets them back to null. unbind
 * works once; calling it again throws IllegalStateException because target is already cleared.
 */
package com.belredex.allysian.ui.home.contests.challenge.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class AdapterPupop$PopupHolder_ViewBinding implements Unbinder {
  private AdapterPupop.PopupHolder target;

  @UiThread
  public AdapterPupop$PopupHolder_ViewBinding(AdapterPupop.PopupHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view type stops binding with an exception naming the field.
    target.ivItem = Utils.findRequiredViewAsType(source, R.id.ivItem, "field 'ivItem'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterPupop.PopupHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItem = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
