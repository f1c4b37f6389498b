/*
 * Connects a BadgeViewHolder to its layout. The constructor finds each view by id in the item view
 * and stores it in the matching holder field, and unbind sets those fields back to null.
 */
package com.belredex.allysian.ui.home.contests.badges;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.CirclePhoto;

/**
 * Holds the bound holder until unbind; a null target marks the bindings as already cleared.
 */
public class BadgeViewHolder_ViewBinding implements Unbinder {
  private BadgeViewHolder target;

  @UiThread
  public BadgeViewHolder_ViewBinding(BadgeViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted field name is used in
    // the error raised when it is missing or has the wrong type.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.badge_view_holder_title, "field 'titleTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.badge_view_holder_description, "field 'descriptionTextView'", TextView.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.badge_holder_image_container, "field 'imageContainer'", FrameLayout.class);
    target.ln_Container = Utils.findRequiredViewAsType(source, R.id.ln_Container, "field 'ln_Container'", LinearLayout.class);
    target.ivItemEarned = Utils.findRequiredViewAsType(source, R.id.ivItemEarned, "field 'ivItemEarned'", CirclePhoto.class);
    target.txtPercent = Utils.findRequiredViewAsType(source, R.id.txtPercent, "field 'txtPercent'", TextView.class);
    target.txtDay = Utils.findRequiredViewAsType(source, R.id.txtDay, "field 'txtDay'", TextView.class);
    target.tv_Days_Left = Utils.findRequiredViewAsType(source, R.id.tv_Days_Left, "field 'tv_Days_Left'", TextView.class);
    target.llMainLefDay = Utils.findRequiredViewAsType(source, R.id.llMainLefDay, "field 'llMainLefDay'", FrameLayout.class);
    target.llMainPercent = Utils.findRequiredViewAsType(source, R.id.llMainPercent, "field 'llMainPercent'", LinearLayout.class);
    target.llInProgress = Utils.findRequiredViewAsType(source, R.id.badge_view_holder_status_in_progress_container, "field 'llInProgress'", LinearLayout.class);
    target.llBlocked = Utils.findRequiredViewAsType(source, R.id.badge_view_holder_status_blocked_container, "field 'llBlocked'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.badge_view_holder_status_progress_bar, "field 'progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgeViewHolder target = this.target;
    // A second unbind fails instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before the fields are cleared, so the binding no longer holds the
    // holder.
    this.target = null;

    target.titleTextView = null;
    target.descriptionTextView = null;
    target.imageContainer = null;
    target.ln_Container = null;
    target.ivItemEarned = null;
    target.txtPercent = null;
    target.txtDay = null;
    target.tv_Days_Left = null;
    target.llMainLefDay = null;
    target.llMainPercent = null;
    target.llInProgress = null;
    target.llBlocked = null;
    target.progress = null;
  }
}
