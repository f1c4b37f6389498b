/*
 * ButterKnife binding for ChooseAvatarActivity: it finds the cancel text, grid and progress bar in
 * the given root, assigns them to the activity's fields and wires the cancel click to
 * onCancelClick. Unbinding nulls those fields, removes the click listener and can run only once.
 */
package com.belredex.allysian.ui.user.setting.user_edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ChooseAvatarActivity_ViewBinding implements Unbinder {
  private ChooseAvatarActivity target;

  private View txtCancelView;

  @UiThread
  public ChooseAvatarActivity_ViewBinding(ChooseAvatarActivity target) {
    // With no root given, views are looked up from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseAvatarActivity_ViewBinding(final ChooseAvatarActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'onCancelClick'");
    target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", TextView.class);
    // Kept here so unbind can detach the listener after the activity's txtCancel field is nulled.
    txtCancelView = view;
    // DebouncingOnClickListener forwards to doClick and ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", RecyclerView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAvatarActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCancel = null;
    target.gridView = null;
    target.pbLoading = null;

    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
  }
}
