/*
 * Binds LocationsPlacesActivity's search row, search field, current-location panel and list to
 * views under a root view, and attaches its click and text-change handlers. The search field gets
 * a TextWatcher instead of a click listener. That watcher instance is kept so unbind can remove
 * exactly it. unbind nulls the activity's fields and detaches every listener it attached, and may
 * run only once.
 */
package com.belredex.allysian.ui.locations;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.ClearableEditText;

public class LocationsPlacesActivity_ViewBinding implements Unbinder {
  private LocationsPlacesActivity target;

  private View view7f0b03b7;

  private View view7f0b0127;

  /**
   * Held because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher view7f0b0127TextWatcher;

  private View view7f0b0076;

  private View view7f0b00e4;

  @UiThread
  public LocationsPlacesActivity_ViewBinding(LocationsPlacesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationsPlacesActivity_ViewBinding(final LocationsPlacesActivity target, View source) {
    this.target = target;

    View view;
    // lnSearch is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
    target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    view7f0b03b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLnSearch();
      }
    });
    target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edtSearch, "field 'edtSearch' and method 'onTextChanged'");
    // The cast to ClearableEditText, and the TextView cast that adds the watcher, both require the
    // view under edtSearch to be a TextView subclass.
    target.edtSearch = Utils.castView(view, R.id.edtSearch, "field 'edtSearch'", ClearableEditText.class);
    view7f0b0127 = view;
    // Only onTextChanged forwards, passing just the new text and dropping start and count. The
    // before and after callbacks do nothing.
    view7f0b0127TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0b0127TextWatcher);
    // pnlCurrentLocation is kept as a plain View, so no type cast is checked for it.
    target.pnlCurrentLocation = Utils.findRequiredView(source, R.id.pnlCurrentLocation, "field 'pnlCurrentLocation'");
    target.listLocations = Utils.findRequiredViewAsType(source, R.id.listLocations, "field 'listLocations'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onCancelClicked'");
    view7f0b0076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    // cmdCurrentLocation has a handler but no field in the activity.
    view = Utils.findRequiredView(source, R.id.cmdCurrentLocation, "method 'myCurrentLocationClicked'");
    view7f0b00e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myCurrentLocationClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationsPlacesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnSearch = null;
    target.lnEdiText = null;
    target.edtSearch = null;
    target.pnlCurrentLocation = null;
    target.listLocations = null;

    view7f0b03b7.setOnClickListener(null);
    view7f0b03b7 = null;
    ((TextView) view7f0b0127).removeTextChangedListener(view7f0b0127TextWatcher);
    // The watcher is removed before its reference is dropped; nulling it first would leave it
    // attached to the field.
    view7f0b0127TextWatcher = null;
    view7f0b0127 = null;
    view7f0b0076.setOnClickListener(null);
    view7f0b0076 = null;
    view7f0b00e4.setOnClickListener(null);
    view7f0b00e4 = null;
  }
}
