/*
 * Connects UserEditIdentityActivity's layout to its fields and click handlers. The constructor
 * looks up the progress bar and the selected-items text and wires the cancel and apply views;
 * unbind reverses all of it.
 */
package com.belredex.allysian.ui.user.setting.user_identity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class UserEditIdentityActivity_ViewBinding implements Unbinder {
  private UserEditIdentityActivity target;

  private View tvCancelView;
  private View tvApplySelectedTagView;

  @UiThread
  public UserEditIdentityActivity_ViewBinding(UserEditIdentityActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserEditIdentityActivity_ViewBinding(final UserEditIdentityActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or of another type, naming the field in the message.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvSelectedItems = Utils.findRequiredViewAsType(source, R.id.tvSelectedItems, "field 'tvSelectedItems'", AppCompatTextView.class);

    View view;

    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancelClick'");
    tvCancelView = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.tvApplySelectedTag, "method 'onApplyClick'");
    tvApplySelectedTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserEditIdentityActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.tvSelectedItems = null;

    // Listeners are cleared so the views no longer hold references to the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvApplySelectedTagView.setOnClickListener(null);
    tvApplySelectedTagView = null;
  }
}
