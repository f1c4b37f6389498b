/*
 * Wires RecoverPasswordActivity to its layout. The constructor looks up the content text view and
 * attaches debounced click listeners that pass the cancel and OK taps to onClickCancel and
 * onClickOK. unbind reverses this by clearing the activity's field and both listeners, and it may
 * run only once per binding.
 */
package com.belredex.allysian.ui.setting.setting_recover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class RecoverPasswordActivity_ViewBinding implements Unbinder {
  private RecoverPasswordActivity target;

  /**
   * Keeps the cancel view so unbind can remove its listener; view2131363790 does the same for the
   * OK view.
   */
  private View view2131363789;

  private View view2131363790;

  @UiThread
  public RecoverPasswordActivity_ViewBinding(RecoverPasswordActivity target) {
    // Uses the window's decor view as the lookup root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecoverPasswordActivity_ViewBinding(final RecoverPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_change_email_show_alert_recover_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recover_cancel, "method 'onClickCancel'");
    view2131363789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recover_ok, "method 'onClickOK'");
    view2131363790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOK();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecoverPasswordActivity target = this.target;
    // A second unbind fails here, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    view2131363789.setOnClickListener(null);
    view2131363789 = null;
    view2131363790.setOnClickListener(null);
    view2131363790 = null;
  }
}
