/*
 * Binds the five view fields of the ActionStatsFragment dialog and routes taps on the close icon
 * to onClickClose. unbind nulls the fields, detaches the click listener and marks the binding
 * cleared, and it throws on a second call.
 */
package com.belredex.allysian.ui.user.action_stats;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BlurringView;

public class ActionStatsFragment_ViewBinding implements Unbinder {
  private ActionStatsFragment target;

  /**
   * Kept only so that unbind can remove the click listener installed on it.
   */
  private View ivClose;

  @UiThread
  public ActionStatsFragment_ViewBinding(final ActionStatsFragment target, View source) {
    this.target = target;

    target.mBlurringView = Utils.findRequiredViewAsType(source, R.id.blurring_view, "field 'mBlurringView'", BlurringView.class);
    target.recyclerActionStats = Utils.findRequiredViewAsType(source, R.id.recyclerActionStats, "field 'recyclerActionStats'", RecyclerView.class);
    target.ivActionStats = Utils.findRequiredViewAsType(source, R.id.ivActionStats, "field 'ivActionStats'", ImageView.class);
    target.txtTitleDialog = Utils.findRequiredViewAsType(source, R.id.txtTitleDialog, "field 'txtTitleDialog'", TextView.class);
    target.progressBarImage = Utils.findRequiredViewAsType(source, R.id.progressBarImage, "field 'progressBarImage'", ProgressBar.class);
    View view;
    // The close icon is looked up without a type check, since only its click is needed. The quoted
    // text names the method in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClickClose'");
    ivClose = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable task it posts to the UI
    // thread has run, so a rapid double tap reaches onClickClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionStatsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBlurringView = null;
    target.recyclerActionStats = null;
    target.ivActionStats = null;
    target.txtTitleDialog = null;
    target.progressBarImage = null;

    // Removing the listener drops its reference to target, which still points at the fragment.
    ivClose.setOnClickListener(null);
    ivClose = null;
  }
}
