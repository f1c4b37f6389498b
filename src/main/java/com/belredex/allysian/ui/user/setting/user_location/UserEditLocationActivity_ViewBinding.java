/*
 * Connects UserEditLocationActivity's annotated fields to their views by id and attaches debounced
 * click listeners for apply and cancel. Unbind then clears those fields and listeners. The view
 * for each clicked id is kept in its own field so that unbind can remove its listener.
 */
package com.belredex.allysian.ui.user.setting.user_location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import org.apmem.tools.layouts.FlowLayout;

public class UserEditLocationActivity_ViewBinding implements Unbinder {
    private UserEditLocationActivity target;

    private View view7f09008c;
    private View view7f090286;

    @UiThread
    public UserEditLocationActivity_ViewBinding(UserEditLocationActivity target) {
        // With no source given, views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserEditLocationActivity_ViewBinding(final UserEditLocationActivity target, View source) {
        this.target = target;

        View view;
        target.layoutFlow = Utils.findRequiredViewAsType(source, R.id.layoutFlow, "field 'layoutFlow'", FlowLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.tvSelectedItems = Utils.findRequiredViewAsType(source, R.id.tvSelectedItems, "field 'tvSelectedItems'", AppCompatTextView.class);
        // One lookup serves both the tvApplyLocation field and the apply click handler.
        view = Utils.findRequiredView(source, R.id.tvApplySelectedTag, "field 'tvApplyLocation' and method 'onApplyClick'");
        target.tvApplyLocation = Utils.castView(view, R.id.tvApplySelectedTag, "field 'tvApplyLocation'", AppCompatTextView.class);
        view7f090286 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onApplyClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancelClick'");
        view7f09008c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserEditLocationActivity target = this.target;
        // Calling unbind a second time throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutFlow = null;
        target.progressBar = null;
        target.tvSelectedItems = null;
        target.tvApplyLocation = null;

        // Listeners are removed so the views no longer hold a reference to the activity.
        view7f090286.setOnClickListener(null);
        view7f090286 = null;
        view7f09008c.setOnClickListener(null);
        view7f09008c = null;
    }
}
