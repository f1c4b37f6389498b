/*
 * Wires the activity's apply text view and back arrow to onClickApplyButton and onClickBackButton,
 * and removes those listeners on unbind. The one-argument constructor uses the activity's window
 * decor view as the root to search. findRequiredView throws when a view with that id is absent.
 * DebouncingOnClickListener drops repeat clicks that arrive in quick succession.
 */
package com.belredex.allysian.presentation.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class UpdateTagAfterLoginActivity_ViewBinding implements Unbinder {
  private UpdateTagAfterLoginActivity target;

  private View view7f0a01ff;

  private View view7f0a0134;

  @UiThread
  public UpdateTagAfterLoginActivity_ViewBinding(UpdateTagAfterLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateTagAfterLoginActivity_ViewBinding(final UpdateTagAfterLoginActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvApplySelectedTag, "method 'onClickApplyButton'");
    view7f0a01ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickApplyButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow_back, "method 'onClickBackButton'");
    view7f0a0134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners drops their references to the activity, so the views no longer hold
    // it.
    view7f0a01ff.setOnClickListener(null);
    view7f0a01ff = null;
    view7f0a0134.setOnClickListener(null);
    view7f0a0134 = null;
  }
}
