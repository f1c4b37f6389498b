/*
 * Links EmptyTagLayout's text and image fields to views found by id, and clears them again on
 * unbind.
 */
package com.belredex.allysian.ui.tags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class EmptyTagLayout_ViewBinding implements Unbinder {
  private EmptyTagLayout target;

  @UiThread
  public EmptyTagLayout_ViewBinding(EmptyTagLayout target) {
    // The layout itself is the search root, since its views are inflated into it.
    this(target, target);
  }

  @UiThread
  public EmptyTagLayout_ViewBinding(EmptyTagLayout target, View source) {
    this.target = target;

    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txtContent, "field 'txtContent'", AppCompatTextView.class);
    target.img_tags_dottedarrow = Utils.findRequiredViewAsType(source, R.id.img_tags_dottedarrow, "field 'img_tags_dottedarrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyTagLayout target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtContent = null;
    target.img_tags_dottedarrow = null;
  }
}
