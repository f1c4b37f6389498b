/*
 * Binds three views of ChangeEcosystemsActivity into its fields and routes the Cancel and Apply
 * clicks to onCancelClick and onApplyClick. The constructor fills the fields and attaches
 * debouncing listeners. unbind nulls those fields and detaches the listeners, which is why the
 * activity null-checks progressBar.
 */
package com.belredex.allysian.ui.user.change_ecosystems;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ChangeEcosystemsActivity_ViewBinding implements Unbinder {

    private ChangeEcosystemsActivity target;

    private View tvCancelView;
    private View tvApplySelectedTagView;

    @UiThread
    public ChangeEcosystemsActivity_ViewBinding(ChangeEcosystemsActivity target) {
        // The window's decor view is searched, so the content view must already be set or the
        // required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeEcosystemsActivity_ViewBinding(ChangeEcosystemsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the quoted text only labels that error.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.tvSelectedItems = Utils.findRequiredViewAsType(source, R.id.tvSelectedItems, "field 'tvSelectedItems'", AppCompatTextView.class);
        target.layout_header_select_tag = Utils.findRequiredViewAsType(source, R.id.layout_header_select_tag, "field 'layout_header_select_tag'", LinearLayout.class);

        // The local view variable is reused for each click target, and each view is also kept in a
        // field so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancelClick'");
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCancelClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.tvApplySelectedTag, "method 'onApplyClick'");
        tvApplySelectedTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onApplyClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy keeps the activity reachable for clearing its fields after this.target is
        // nulled, and a second unbind throws here.
        ChangeEcosystemsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.tvSelectedItems = null;
        target.layout_header_select_tag = null;

        tvCancelView.setOnClickListener(null);
        tvCancelView = null;

        tvApplySelectedTagView.setOnClickListener(null);
        tvApplySelectedTagView = null;
    }
}
