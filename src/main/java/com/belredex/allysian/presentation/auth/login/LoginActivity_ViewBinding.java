/*
 * Connects LoginActivity's annotated fields and click handlers to the layout. The constructor
 * looks up each required view, failing if one is missing or of the wrong type, and attaches click
 * listeners that call the matching activity methods. unbind reverses this by clearing the fields
 * and removing the listeners.
 */
package com.belredex.allysian.presentation.auth.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These four fields keep the clickable views, in order btnLogin, ivClose, tvForgotPassword and
   * ivLogoLogin, so unbind can remove their listeners.
   */
  private View view2131362086;

  private View view2131362736;

  private View view2131363681;

  private View view2131362753;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'edtEmail'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'edtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onLoginButtonClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", AppCompatButton.class);
    view2131362086 = view;
    // The debouncing listener drops clicks that land in quick succession, so a fast double tap
    // does not send two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginButtonClick();
      }
    });
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.backgroundLogin, "field 'ivBackground'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClickClose'");
    view2131362736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgotPassword, "method 'onClickForgotPassword'");
    view2131363681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLogoLogin, "method 'onLogoClick'");
    view2131362753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Only one unbind is allowed; the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtEmail = null;
    target.edtPassword = null;
    target.btnLogin = null;
    target.ivBackground = null;

    view2131362086.setOnClickListener(null);
    view2131362086 = null;
    view2131362736.setOnClickListener(null);
    view2131362736 = null;
    view2131363681.setOnClickListener(null);
    view2131363681 = null;
    view2131362753.setOnClickListener(null);
    view2131362753 = null;
  }
}
