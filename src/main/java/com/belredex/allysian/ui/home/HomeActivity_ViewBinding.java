/*
 * Wires a HomeActivity's view fields and its try-again click handler to views found under a root
 * view, using Butter Knife's Utils lookups, and undoes that wiring in unbind. The one-argument
 * constructor searches the activity window's decor view, while the two-argument one accepts any
 * root. The three optional lookups leave a field null when the layout lacks that id, while the
 * required lookups raise an error naming the missing field. unbind may run only once, and it
 * clears both the target and the held button reference.
 */
package com.belredex.allysian.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BetterViewAnimator;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    /**
     * Holds the try-again button so unbind can detach its click listener later.
     */
    private View view2131362509;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or every lookup comes back empty.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        View view;
        target.animatorView = Utils.findOptionalViewAsType(source, R.id.home_animator, "field 'animatorView'", BetterViewAnimator.class);
        target.rvActions = Utils.findOptionalViewAsType(source, R.id.rvActions, "field 'rvActions'", RecyclerView.class);
        target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        // Required lookups: a missing id fails here instead of leaving a null field.
        target.errorLoadingLayout = Utils.findRequiredViewAsType(source, R.id.home_error_loading_linear_layout, "field 'errorLoadingLayout'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.home_progress, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.home_try_again_button, "method 'onClickTryAgain'");
        view2131362509 = view;
        // Butter Knife's debouncing listener filters rapid repeat taps before calling
        // onClickTryAgain.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTryAgain();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivity target = this.target;
        // Nulling target first makes any second unbind call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.animatorView = null;
        target.rvActions = null;
        target.refreshLayout = null;
        target.errorLoadingLayout = null;
        target.progressBar = null;

        // Detaching the listener drops the anonymous class's reference to the activity.
        view2131362509.setOnClickListener(null);
        view2131362509 = null;
    }
}
