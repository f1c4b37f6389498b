/*
 * Connects ChangeEmailActivity's fields and handlers to views in its layout. The constructor looks
 * up each required view, assigns it to the matching activity field, and attaches listeners that
 * forward to the activity's annotated methods. Both edit texts get TextWatchers, while Done,
 * Cancel and forgot-password get debouncing click listeners. The views and listeners are kept in
 * fields so that unbind can detach exactly what was attached and clear the activity's references.
 * The layout must already be set, because a lookup throws when a view is missing.
 */
package com.belredex.allysian.ui.setting.setting_email;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ChangeEmailActivity_ViewBinding implements Unbinder {
  private ChangeEmailActivity target;

  private View edtEmailView;
  private TextWatcher edtEmailTextWatcher;
  private View edtPasswordView;
  private TextWatcher edtPasswordTextWatcher;
  private View txtDoneView;
  private View txtCancelView;
  private View forgotPasswordView;

  @UiThread
  public ChangeEmailActivity_ViewBinding(ChangeEmailActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's content is
    // reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeEmailActivity_ViewBinding(final ChangeEmailActivity target, View source) {
    this.target = target;

    View view;
    // The description strings appear only in the exception thrown when a view is missing or has
    // the wrong type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.edt_change_email, "field 'edtEmail' and method 'onEmailChanged'");
    target.edtEmail = Utils.castView(view, R.id.edt_change_email, "field 'edtEmail'", AppCompatEditText.class);
    edtEmailView = view;
    // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback that onEmailChanged
    // requests; the other two callbacks do nothing.
    edtEmailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onEmailChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(edtEmailTextWatcher);
    view = Utils.findRequiredView(source, R.id.change_email_fill_password, "field 'edtPassword' and method 'onPasswordFocusChanged'");
    target.edtPassword = Utils.castView(view, R.id.change_email_fill_password, "field 'edtPassword'", AppCompatEditText.class);
    edtPasswordView = view;
    edtPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onPasswordFocusChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(edtPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.txtDone, "field 'txtDone' and method 'changeEmail'");
    target.txtDone = Utils.castView(view, R.id.txtDone, "field 'txtDone'", TextView.class);
    txtDoneView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a double tap does not call changeEmail twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeEmail();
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
    // No field is bound for this view; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.tvForgotPassword, "method 'onForgotPassword'");
    forgotPasswordView = view;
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
    ChangeEmailActivity target = this.target;
    // Calling unbind a second time throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's bound fields so it holds no views after unbinding; tvForgotPassword has
    // no field to clear.
    target.progressBar = null;
    target.edtEmail = null;
    target.edtPassword = null;
    target.txtDone = null;
    target.txtCancel = null;

    ((TextView) edtEmailView).removeTextChangedListener(edtEmailTextWatcher);
    // The watchers were removed from their views just above, before the references are dropped, so
    // later text changes no longer reach the released activity.
    edtEmailTextWatcher = null;
    edtEmailView = null;
    ((TextView) edtPasswordView).removeTextChangedListener(edtPasswordTextWatcher);
    edtPasswordTextWatcher = null;
    edtPasswordView = null;
    // Clearing each click listener releases the anonymous listener, which holds the activity as
    // target.
    txtDoneView.setOnClickListener(null);
    txtDoneView = null;
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
  }
}
