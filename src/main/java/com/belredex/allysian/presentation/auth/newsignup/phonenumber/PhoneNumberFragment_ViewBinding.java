/*
 * Binds PhoneNumberFragment's layout views into its fields, wires the next-arrow click, and later
 * undoes both. The constructor looks up each view by id and fails with the given field description
 * if a view is missing or has the wrong type. The arrow view is kept so unbind can detach its
 * listener. unbind clears every bound field and can run once only.
 */
package com.belredex.allysian.presentation.auth.newsignup.phonenumber;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class PhoneNumberFragment_ViewBinding implements Unbinder {

    private PhoneNumberFragment target;

    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View arrowNextView;

    @UiThread
    public PhoneNumberFragment_ViewBinding(PhoneNumberFragment target, View view) {
        this.target = target;
        target.progress_bar_sixth = Utils.findRequiredViewAsType(view, R.id.progress_bar_sixth, "field 'progress_bar_sixth'", ProgressBar.class);
        target.et_sixth_phone = Utils.findRequiredViewAsType(view, R.id.et_sixth_phone, "field 'et_sixth_phone'", AppCompatEditText.class);

        View arrowView = Utils.findRequiredView(view, R.id.iv_sixth_arrow_next,
                "field 'iv_sixth_arrow_next' and method 'onClickAddressBook'");

        target.iv_sixth_arrow_next = Utils.castView(arrowView, R.id.iv_sixth_arrow_next, "field 'iv_sixth_arrow_next'", ImageView.class);
        arrowNextView = arrowView;

        // DebouncingOnClickListener drops a second click that arrives before its reset is posted
        // to the main thread, so a quick double tap calls onClickAddressBook once.
        arrowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickAddressBook();
            }
        });

        target.countryCodeSpinner = Utils.findRequiredViewAsType(view, R.id.countryCodeSpinner, "field 'countryCodeSpinner'", Spinner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneNumberFragment target = this.target;
        // target is nulled as soon as unbind starts, so a second unbind call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progress_bar_sixth = null;
        target.et_sixth_phone = null;
        target.iv_sixth_arrow_next = null;
        target.countryCodeSpinner = null;

        // Removing the listener stops the view from keeping a reference to the fragment through
        // the click handler.
        arrowNextView.setOnClickListener(null);
        arrowNextView = null;
    }
}
