/*
 * Connects a LocationDetailsActivity's view fields and click handlers to the views in its layout,
 * and undoes that on unbind. The constructor looks up each required view by id under a root view
 * and assigns it to the activity's field. It then attaches debounced click listeners that forward
 * to the activity's handler methods. The four clickable views are also kept in this object's
 * fields so unbind can detach their listeners. unbind clears the activity's fields and those
 * listeners, and it may run only once per binding.
 */
package com.belredex.allysian.ui.locations;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.viewpagerindicator.CirclePageIndicator;

public class LocationDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private LocationDetailsActivity target;

  private View view2131362938;

  private View view2131362939;

  private View view2131362940;

  /**
   * The close view has no matching field on the activity, so this reference is the only handle
   * unbind has to clear its listener.
   */
  private View view2131362563;

  @UiThread
  public LocationDetailsActivity_ViewBinding(LocationDetailsActivity target) {
    // Uses the window's decor view as the root, so the activity must already have set its content
    // view, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationDetailsActivity_ViewBinding(final LocationDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the binding in that error.
    target.imgFavorite = Utils.findRequiredViewAsType(source, R.id.imgLike, "field 'imgFavorite'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txtCategory, "field 'txtCategory'", TextView.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txtDistance, "field 'txtDistance'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    target.dividerAddress = Utils.findRequiredView(source, R.id.dividerAddress, "field 'dividerAddress'");
    // One lookup serves three uses: the activity field, the listener reference kept here, and the
    // click listener below.
    view = Utils.findRequiredView(source, R.id.linkAddress, "field 'linkAddress' and method 'onAddressClicked'");
    target.linkAddress = view;
    view2131362938 = view;
    // ButterKnife's debouncing listener drops repeat clicks until its reset runs on the main
    // thread, so a quick double tap calls onAddressClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClicked();
      }
    });
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.dividerCall = Utils.findRequiredView(source, R.id.dividerCall, "field 'dividerCall'");
    view = Utils.findRequiredView(source, R.id.linkCall, "field 'linkCall' and method 'onCallClicked'");
    target.linkCall = view;
    view2131362939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClicked();
      }
    });
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", TextView.class);
    target.dividerWeb = Utils.findRequiredView(source, R.id.dividerWeb, "field 'dividerWeb'");
    view = Utils.findRequiredView(source, R.id.linkWeb, "field 'linkWeb' and method 'onWebClicked'");
    target.linkWeb = view;
    view2131362940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWebClicked();
      }
    });
    target.txtLink = Utils.findRequiredViewAsType(source, R.id.txtLink, "field 'txtLink'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.circlePageIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_location_details, "field 'circlePageIndicator'", CirclePageIndicator.class);
    // This view is bound only for its click method, so it is stored only in view2131362563.
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onCloseClicked'");
    view2131362563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationDetailsActivity target = this.target;
    // A second unbind fails fast here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFavorite = null;
    target.txtName = null;
    target.txtCategory = null;
    target.txtDistance = null;
    target.txtDescription = null;
    target.dividerAddress = null;
    target.linkAddress = null;
    target.txtAddress = null;
    target.dividerCall = null;
    target.linkCall = null;
    target.txtPhone = null;
    target.dividerWeb = null;
    target.linkWeb = null;
    target.txtLink = null;
    target.viewpager = null;
    target.circlePageIndicator = null;

    // Listeners are removed before the references are dropped, so a later click cannot call into
    // the released activity.
    view2131362938.setOnClickListener(null);
    view2131362938 = null;
    view2131362939.setOnClickListener(null);
    view2131362939 = null;
    view2131362940.setOnClickListener(null);
    view2131362940 = null;
    view2131362563.setOnClickListener(null);
    view2131362563 = null;
  }
}
