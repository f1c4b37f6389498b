/*
 * Binds ProfileTagsLayout's four view fields to the views with matching ids under a source view,
 * and clears them again on unbind. The one-argument constructor searches the layout itself. A
 * missing id or wrong view type makes the lookup throw, naming the field in the message. unbind
 * may run only once: it nulls the target reference first, so a second call throws
 * IllegalStateException.
 */
package com.belredex.allysian.ui.user.tags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BetterViewAnimator;

import info.hoang8f.android.segmented.SegmentedGroup;

import org.apmem.tools.layouts.FlowLayout;

public class ProfileTagsLayout_ViewBinding implements Unbinder {
  private ProfileTagsLayout target;

  @UiThread
  public ProfileTagsLayout_ViewBinding(ProfileTagsLayout target) {
    this(target, target);
  }

  @UiThread
  public ProfileTagsLayout_ViewBinding(ProfileTagsLayout target, View source) {
    this.target = target;

    target.segmentedTabs = Utils.findRequiredViewAsType(source, R.id.segmentedTabs, "field 'segmentedTabs'", SegmentedGroup.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    target.tagsAnimator = Utils.findRequiredViewAsType(source, R.id.tagsAnimator, "field 'tagsAnimator'", BetterViewAnimator.class);
    target.rbPrivate = Utils.findRequiredViewAsType(source, R.id.rbPrivate, "field 'rbPrivate'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileTagsLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.segmentedTabs = null;
    target.flowLayout = null;
    target.tagsAnimator = null;
    target.rbPrivate = null;
  }
}
