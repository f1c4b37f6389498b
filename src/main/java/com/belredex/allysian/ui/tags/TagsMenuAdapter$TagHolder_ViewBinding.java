/*
 * Wires a TagsMenuAdapter.TagHolder to its row view. The constructor looks up the title text view
 * and the flow layout by id and stores them in the holder's fields, and unbind clears those fields
 * again. A lookup fails during construction if the view is missing or has another type.
 */
package com.belredex.allysian.ui.tags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import org.apmem.tools.layouts.FlowLayout;

public class TagsMenuAdapter$TagHolder_ViewBinding implements Unbinder {
  private TagsMenuAdapter.TagHolder target;

  @UiThread
  public TagsMenuAdapter$TagHolder_ViewBinding(TagsMenuAdapter.TagHolder target, View source) {
    this.target = target;

    target.tvTagTitle = Utils.findRequiredViewAsType(source, R.id.tvTagTitle, "field 'tvTagTitle'", AppCompatTextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagsMenuAdapter.TagHolder target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTagTitle = null;
    target.flowLayout = null;
  }
}
