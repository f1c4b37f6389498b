/*
 * Wires only a click on the tv_OK view of EndContestDialog to its onClick method, and stores no
 * view in the dialog. unbind removes that listener once and throws if called again.
 */
package com.belredex.allysian.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class EndContestDialog_ViewBinding implements Unbinder {
  private EndContestDialog target;

  private View view2131363750;

  @UiThread
  public EndContestDialog_ViewBinding(EndContestDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EndContestDialog_ViewBinding(EndContestDialog target, View source) {
    this.target = target;

    View view;
    // The description names only the method, since this binding assigns no field in the dialog for
    // tv_OK.
    view = Utils.findRequiredView(source, R.id.tv_OK, "method 'onClick'");
    view2131363750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // No dialog field is bound here, so only the binding's own reference is cleared.
    target = null;

    view2131363750.setOnClickListener(null);
    view2131363750 = null;
  }
}
