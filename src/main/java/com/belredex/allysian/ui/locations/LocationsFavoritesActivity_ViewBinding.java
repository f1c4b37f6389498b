/*
 * Connects the favorites activity's view fields and click handlers to views under a root view, and
 * undoes that in unbind. The one-argument constructor uses the window's decor view as the root.
 * The other constructor looks up each required view by id and stores it in the target's field. The
 * three view fields keep the clicked views so unbind can remove their listeners. Clicks go through
 * DebouncingOnClickListener, which ignores a click that arrives while an earlier one is still
 * pending.
 */
package com.belredex.allysian.ui.locations;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class LocationsFavoritesActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null value marks the bindings as already cleared.
     */
    private LocationsFavoritesActivity target;

    private View view2131362555;
    private View view2131363043;
    private View view2131363045;

    @UiThread
    public LocationsFavoritesActivity_ViewBinding(LocationsFavoritesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocationsFavoritesActivity_ViewBinding(final LocationsFavoritesActivity target, View source) {
        this.target = target;

        View view;
        target.refreshLocations = Utils.findRequiredViewAsType(source, R.id.refreshLocations, "field 'refreshLocations'", SwipeRefreshLayout.class);
        target.listLocations = Utils.findRequiredViewAsType(source, R.id.listLocations, "field 'listLocations'", RecyclerView.class);
        target.txtNoItems = Utils.findRequiredViewAsType(source, R.id.txtNoItems, "field 'txtNoItems'", TextView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
        target.txtCurrentLocation = Utils.findRequiredViewAsType(source, R.id.txtCurrentLocation, "field 'txtCurrentLocation'", TextView.class);
        // locationsFilter is both a bound field and a click target, so it is found once, cast for
        // the field, and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.locationsFilter, "field 'locationsFilter' and method 'onLocationsFilterClicked'");
        target.locationsFilter = Utils.castView(view, R.id.locationsFilter, "field 'locationsFilter'", ImageView.class);
        view2131363043 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLocationsFilterClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBackClicked'");
        view2131362555 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.locationsSearch, "method 'onSearchClicked'");
        view2131363045 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClicked();
            }
        });
    }

    /**
     * Clears every field the constructor set on the target and detaches the three click listeners,
     * so the views no longer refer to the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        LocationsFavoritesActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLocations = null;
        target.listLocations = null;
        target.txtNoItems = null;
        target.pbLoading = null;
        target.txtCurrentLocation = null;
        target.locationsFilter = null;

        view2131363043.setOnClickListener(null);
        view2131363043 = null;
        view2131362555.setOnClickListener(null);
        view2131362555 = null;
        view2131363045.setOnClickListener(null);
        view2131363045 = null;
    }
}
