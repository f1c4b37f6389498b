/*
 * Binds edtPlanet and tv_explore_sky by id, attaches a click listener to no_access_code_wrapper
 * that calls getSkylabEnv, and removes that listener again in unbind.
 */
package com.belredex.allysian.presentation.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class SelectingPlanetActivity_ViewBinding implements Unbinder {
  private SelectingPlanetActivity target;

  /**
   * Keeps the clicked view so that unbind can detach its listener; the activity has no field for
   * it.
   */
  private View view2131363132;

  @UiThread
  public SelectingPlanetActivity_ViewBinding(SelectingPlanetActivity target) {
    // Searches from the window's decor view, so every id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectingPlanetActivity_ViewBinding(final SelectingPlanetActivity target, View source) {
    this.target = target;

    View view;
    target.edtPlanet = Utils.findRequiredViewAsType(source, R.id.edtPlanet, "field 'edtPlanet'", EditText.class);
    target.tv_explore_sky = Utils.findRequiredViewAsType(source, R.id.tv_explore_sky, "field 'tv_explore_sky'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.no_access_code_wrapper, "method 'getSkylabEnv'");
    view2131363132 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a double tap does not start getSkylabEnv twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSkylabEnv();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectingPlanetActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPlanet = null;
    target.tv_explore_sky = null;

    // Without this the listener, which captured target, would keep calling the activity after
    // unbind.
    view2131363132.setOnClickListener(null);
    view2131363132 = null;
  }
}
