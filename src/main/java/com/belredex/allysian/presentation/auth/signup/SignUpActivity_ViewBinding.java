/*
 * Connects SignUpActivity's annotated fields and click handlers to the views of its layout, and
 * undoes that in unbind. The one-argument constructor searches the window's decor view. The
 * two-argument one looks up each required id under the given source, assigns the fields, and
 * attaches debounced click listeners that call onTermClick, onClickClose and onSignUpButtonClick.
 * The fields view2131363723, view2131362736 and view2131363491 keep those clicked views so unbind
 * can detach their listeners.
 */
package com.belredex.allysian.presentation.auth.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class SignUpActivity_ViewBinding implements Unbinder {
    private SignUpActivity target;

    private View view2131363723;
    private View view2131362736;
    private View view2131363491;

    @UiThread
    public SignUpActivity_ViewBinding(SignUpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field or method when the id is
        // missing or has the wrong type, so a layout change that breaks a binding shows up at bind
        // time.
        target.edtEmail = Utils.findRequiredViewAsType(source, R.id.sign_up_email, "field 'edtEmail'", AppCompatEditText.class);
        target.edtPassword = Utils.findRequiredViewAsType(source, R.id.sign_up_password, "field 'edtPassword'", AppCompatEditText.class);
        target.edtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.sign_up_confirm_password, "field 'edtConfirmPassword'",
                AppCompatEditText.class);
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
        // tvTerm is both a bound field and a click source, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.tvTerm, "field 'tvTerm' and method 'onTermClick'");
        target.tvTerm = Utils.castView(view, R.id.tvTerm, "field 'tvTerm'", AppCompatTextView.class);
        view2131363723 = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not open the
        // dialog or submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTermClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClickClose'");
        view2131362736 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_up_btn_sign_up, "method 'onSignUpButtonClick'");
        view2131363491 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSignUpButtonClick();
            }
        });
    }

    /**
     * Can be called only once: a second call finds target null and throws. It clears every bound
     * field and removes the three listeners, so the views no longer call into the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        SignUpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtEmail = null;
        target.edtPassword = null;
        target.edtConfirmPassword = null;
        target.ivBackground = null;
        target.tvTerm = null;

        view2131363723.setOnClickListener(null);
        view2131363723 = null;
        view2131362736.setOnClickListener(null);
        view2131362736 = null;
        view2131363491.setOnClickListener(null);
        view2131363491 = null;
    }
}
