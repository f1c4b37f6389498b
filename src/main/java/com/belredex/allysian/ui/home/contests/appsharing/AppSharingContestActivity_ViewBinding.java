/*
 * Binds the activity's views by id into its fields and routes clicks on the back button to
 * target.onClick; unbind clears those fields and removes the click listener again. The list view
 * is looked up as optional, while the title, back button and refresh layout are required, so a
 * layout without one of them fails at bind time.
 */
package com.belredex.allysian.ui.home.contests.appsharing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class AppSharingContestActivity_ViewBinding implements Unbinder {
    private AppSharingContestActivity target;

    /**
     * Keeps the back button view so unbind can remove the click listener set on it.
     */
    private View view2131362714;

    @UiThread
    public AppSharingContestActivity_ViewBinding(AppSharingContestActivity target) {
        // Searches the whole window, starting at its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppSharingContestActivity_ViewBinding(final AppSharingContestActivity target, View source) {
        this.target = target;

        View view;
        target.txtTitleAddressBook = Utils.findRequiredViewAsType(source, R.id.txtTitleAddressBook, "field 'txtTitleAddressBook'", AppCompatTextView.class);
        // Optional lookup, so the field is null when the layout has no such view.
        target.rvAppSharing = Utils.findOptionalViewAsType(source, R.id.rvAppSharing, "field 'rvAppSharing'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ivBackStore, "field 'ivBackStore' and method 'onClick'");
        target.ivBackStore = Utils.castView(view, R.id.ivBackStore, "field 'ivBackStore'", ImageButton.class);
        view2131362714 = view;
        // The debouncing listener drops rapid repeated clicks before passing a click on to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppSharingContestActivity target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitleAddressBook = null;
        target.rvAppSharing = null;
        target.ivBackStore = null;
        target.swipeRefreshLayout = null;

        view2131362714.setOnClickListener(null);
        view2131362714 = null;
    }
}
