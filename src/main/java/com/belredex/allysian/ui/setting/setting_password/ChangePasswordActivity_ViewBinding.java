/*
 * Connects ChangePasswordActivity's annotated fields to views in its layout and routes clicks on
 * the Done, Cancel and forgot-password views to the matching activity methods. unbind undoes all
 * of this by nulling the fields and detaching the listeners.
 */
package com.belredex.allysian.ui.setting.setting_password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View txtDoneView;
  private View txtCancelView;
  private View tvForgotPasswordView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Binds against the window's decor view, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type, and names the field in the
    // message.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.edtCurrentPassword = Utils.findRequiredViewAsType(source, R.id.edt_change_password_current_password, "field 'edtCurrentPassword'", AppCompatEditText.class);
    target.edtNewPassword = Utils.findRequiredViewAsType(source, R.id.edt_change_password_new_password, "field 'edtNewPassword'", AppCompatEditText.class);
    target.edtConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.edt_change_password_confirm_new_password, "field 'edtConfirmNewPassword'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.txtDone, "field 'txtDone' and method 'changePassword'");
    target.txtDone = Utils.castView(view, R.id.txtDone, "field 'txtDone'", TextView.class);
    // Kept so unbind can detach the listener even after target.txtDone has been cleared.
    txtDoneView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'cancel'");
    target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", TextView.class);
    txtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    // The forgot-password view has no field in the activity; it is held here only so its listener
    // can be removed later.
    view = Utils.findRequiredView(source, R.id.tvForgotPassword, "method 'onForgotPassword'");
    tvForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.edtCurrentPassword = null;
    target.edtNewPassword = null;
    target.edtConfirmNewPassword = null;
    target.txtDone = null;
    target.txtCancel = null;

    // The listeners capture target, so removing them stops clicks from reaching the activity after
    // unbind.
    txtDoneView.setOnClickListener(null);
    txtDoneView = null;
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    tvForgotPasswordView.setOnClickListener(null);
    tvForgotPasswordView = null;
  }
}
