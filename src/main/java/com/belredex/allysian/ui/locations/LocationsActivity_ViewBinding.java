/*
 * Connects a LocationsActivity's view fields and its filter and search click handlers to the views
 * under a root view. The constructor finds each required view, assigns it to the activity, and
 * attaches debounced listeners that call the activity's methods. The two clickable views are kept
 * here so unbind can detach their listeners. unbind clears everything and throws if it is called
 * twice.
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

public class LocationsActivity_ViewBinding implements Unbinder {
  private LocationsActivity target;

  private View view2131363043;

  private View view2131363045;

  @UiThread
  public LocationsActivity_ViewBinding(LocationsActivity target) {
    // The decor view is the root, so the content view must be set before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationsActivity_ViewBinding(final LocationsActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLocations = Utils.findRequiredViewAsType(source, R.id.refreshLocations, "field 'refreshLocations'", SwipeRefreshLayout.class);
    target.listLocations = Utils.findRequiredViewAsType(source, R.id.listLocations, "field 'listLocations'", RecyclerView.class);
    target.txtNoItems = Utils.findRequiredViewAsType(source, R.id.txtNoItems, "field 'txtNoItems'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.txtCurrentLocation = Utils.findRequiredViewAsType(source, R.id.txtCurrentLocation, "field 'txtCurrentLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.locationsFilter, "field 'locationsFilter' and method 'onLocationsFilterClicked'");
    // castView checks the type of the view already found, because one lookup serves both the field
    // and the listener.
    target.locationsFilter = Utils.castView(view, R.id.locationsFilter, "field 'locationsFilter'", ImageView.class);
    view2131363043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationsFilterClicked();
      }
    });
    // Search is bound only as a click target, so the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.locationsSearch, "method 'onSearchClicked'");
    view2131363045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationsActivity target = this.target;
    // A cleared target means unbind already ran; the exception stops a second pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLocations = null;
    target.listLocations = null;
    target.txtNoItems = null;
    target.pbLoading = null;
    target.txtCurrentLocation = null;
    target.locationsFilter = null;

    // Listeners are removed before the references are dropped, so detached views cannot call back
    // into the activity.
    view2131363043.setOnClickListener(null);
    view2131363043 = null;
    view2131363045.setOnClickListener(null);
    view2131363045 = null;
  }
}
