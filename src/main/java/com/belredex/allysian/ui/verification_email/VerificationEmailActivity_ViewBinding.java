/*
 * Binds VerificationEmailActivity's views and routes taps on the email, back and resend views to
 * its emailClick, backButton and resendEmailClick methods. The one-argument constructor searches
 * the activity window's decor view, so it must run after setContentView. Each required lookup
 * throws if its id is missing or has the wrong type. The three clicked views are kept in fields so
 * unbind can detach their listeners; the resend view is kept only for that, since the activity has
 * no field for it.
 */
package com.belredex.allysian.ui.verification_email;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class VerificationEmailActivity_ViewBinding implements Unbinder {
  private VerificationEmailActivity target;

  private View view7f0a00e9;

  private View view7f0a0593;

  private View view7f0a03a7;

  @UiThread
  public VerificationEmailActivity_ViewBinding(VerificationEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationEmailActivity_ViewBinding(final VerificationEmailActivity target,
      View source) {
    this.target = target;

    View view;
    target.sendToEmailTextView = Utils.findRequiredViewAsType(source, R.id.verification_copy_tv, "field 'sendToEmailTextView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ic_email_btn, "field 'openEmailAppButton' and method 'emailClick'");
    target.openEmailAppButton = Utils.castView(view, R.id.ic_email_btn, "field 'openEmailAppButton'", Button.class);
    view7f0a00e9 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap does not run the method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow_back, "field 'backButton' and method 'backButton'");
    target.backButton = Utils.castView(view, R.id.iv_arrow_back, "field 'backButton'", ImageView.class);
    view7f0a0593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.resend_email, "method 'resendEmailClick'");
    view7f0a03a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendEmailClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of touching a target that was
    // already released. The listeners are removed as well, so the views stop calling into the
    // activity.
    this.target = null;

    target.sendToEmailTextView = null;
    target.openEmailAppButton = null;
    target.backButton = null;

    view7f0a00e9.setOnClickListener(null);
    view7f0a00e9 = null;
    view7f0a0593.setOnClickListener(null);
    view7f0a0593 = null;
    view7f0a03a7.setOnClickListener(null);
    view7f0a03a7 = null;
  }
}
