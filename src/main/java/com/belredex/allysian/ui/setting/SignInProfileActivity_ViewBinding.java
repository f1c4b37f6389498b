/*
 * Binds the password field and the OK and cancel views of SignInProfileActivity, routing each
 * click through a debouncing listener to onClickOK or onClickCancel. The two clickable views are
 * held privately so unbind can detach their listeners after clearing the field. A second unbind
 * throws.
 */
package com.belredex.allysian.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class SignInProfileActivity_ViewBinding implements Unbinder {
  private SignInProfileActivity target;

  private View cancelAlertSignInView;
  private View okAlertSignInView;

  @UiThread
  public SignInProfileActivity_ViewBinding(SignInProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInProfileActivity_ViewBinding(final SignInProfileActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the layout lacks this id or the view is not an AppCompatEditText, before any
    // listener is attached.
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPasswordForSignIn, "field 'edtPassword'", AppCompatEditText.class);
    // The cancel and OK views get no activity field, only a listener, so they are not cast.
    view = Utils.findRequiredView(source, R.id.tv_cancel_alert_sign_in, "method 'onClickCancel'");
    cancelAlertSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok_alert_sign_in, "method 'onClickOK'");
    okAlertSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOK();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPassword = null;

    // Detaching the listeners stops later taps on a retained view from reaching the cleared
    // activity.
    cancelAlertSignInView.setOnClickListener(null);
    cancelAlertSignInView = null;
    okAlertSignInView.setOnClickListener(null);
    okAlertSignInView = null;
  }
}
