/*
 * Links ActionStepFragment's annotated fields to the views of the inflated layout and sends taps
 * on four of them to its onClick; unbind reverses every step. Each required lookup fails with an
 * exception naming the field when the view is missing or has the wrong type, so the layout ids and
 * the field types must match. The four clickable views are also kept here, so their listeners can
 * still be detached after the fragment's fields are nulled.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BlurringView;

public class ActionStepFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which doubles as the already-unbound marker.
   */
  private ActionStepFragment target;

  /**
   * These four fields hold the click targets so unbind can remove their listeners without going
   * through the fragment.
   */
  private View view2131362736;

  private View view2131362992;

  private View view2131362991;

  private View view2131363724;

  @UiThread
  public ActionStepFragment_ViewBinding(final ActionStepFragment target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.txtTitleDialog = Utils.findRequiredViewAsType(source, R.id.txtTitleDialog, "field 'txtTitleDialog'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txtContent, "field 'txtContent'", TextView.class);
    target.ivBackgroundDialogStep = Utils.findRequiredViewAsType(source, R.id.ivBackgroundDialogStep, "field 'ivBackgroundDialogStep'", ImageView.class);
    // A clickable view is looked up once, kept for its listener, and then cast into the fragment's
    // typed field.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageButton.class);
    view2131362736 = view;
    // DebouncingOnClickListener suppresses rapid repeated taps, so for example a double tap on
    // close reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler only need a typed lookup.
    target.txtTitleContent = Utils.findRequiredViewAsType(source, R.id.txtTitleContent, "field 'txtTitleContent'", TextView.class);
    target.ivMap = Utils.findRequiredViewAsType(source, R.id.ivMap, "field 'ivMap'", ImageView.class);
    target.tvStreet = Utils.findRequiredViewAsType(source, R.id.tvStreet, "field 'tvStreet'", TextView.class);
    target.ibtnOpenWeb = Utils.findRequiredViewAsType(source, R.id.ibtnOpenWeb, "field 'ibtnOpenWeb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llShowMap, "field 'llShowMap' and method 'onClick'");
    target.llShowMap = Utils.castView(view, R.id.llShowMap, "field 'llShowMap'", LinearLayout.class);
    view2131362992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.ivCall, "field 'ivCall'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llShowCall, "field 'llShowCall' and method 'onClick'");
    target.llShowCall = Utils.castView(view, R.id.llShowCall, "field 'llShowCall'", LinearLayout.class);
    view2131362991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTermAndConditions, "field 'tvTermAndConditions' and method 'onClick'");
    target.tvTermAndConditions = Utils.castView(view, R.id.tvTermAndConditions, "field 'tvTermAndConditions'", TextView.class);
    view2131363724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lnDashboard is bound even though the fragment never reads it, so it must still exist in the
    // layout.
    target.lnDashboard = Utils.findRequiredViewAsType(source, R.id.lnDashboard, "field 'lnDashboard'", LinearLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.blurringView = Utils.findRequiredViewAsType(source, R.id.blurringView, "field 'blurringView'", BlurringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionStepFragment target = this.target;
    // The target is cleared before anything else, so a second unbind fails here instead of
    // touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.txtTitleDialog = null;
    target.txtContent = null;
    target.ivBackgroundDialogStep = null;
    target.ivClose = null;
    target.txtTitleContent = null;
    target.ivMap = null;
    target.tvStreet = null;
    target.ibtnOpenWeb = null;
    target.llShowMap = null;
    target.ivCall = null;
    target.tvPhone = null;
    target.llShowCall = null;
    target.tvTermAndConditions = null;
    target.lnDashboard = null;
    target.pbLoading = null;
    target.blurringView = null;

    // Removing the listeners drops the anonymous classes' reference to the fragment held by views
    // that may outlive it.
    view2131362736.setOnClickListener(null);
    view2131362736 = null;
    view2131362992.setOnClickListener(null);
    view2131362992 = null;
    view2131362991.setOnClickListener(null);
    view2131362991 = null;
    view2131363724.setOnClickListener(null);
    view2131363724 = null;
  }
}
