/*
 * Connects WelcomeActivity's annotated fields and click methods to the views in its layout. The
 * constructor looks up the pager, indicator and endpoint text, assigns them to the activity, then
 * sets click listeners that call endpointChooser, signUp and login. unbind reverses this once: it
 * clears the activity's view fields and the listeners and drops the target.
 */
package com.belredex.allysian.ui.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.viewpagerindicator.CirclePageIndicator;

public class WelcomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as released.
   */
  private WelcomeActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View view2131362073;

  private View view2131362070;

  private View view2131362190;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Binds against the window's decor view, so views anywhere in the activity's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of another type, naming the field in
    // its message.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.circlePageIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'circlePageIndicator'", CirclePageIndicator.class);
    // One lookup serves both the endpointTextView field and its click handler.
    view = Utils.findRequiredView(source, R.id.choose_endpoint_text, "field 'endpointTextView' and method 'endpointChooser'");
    target.endpointTextView = Utils.castView(view, R.id.choose_endpoint_text, "field 'endpointTextView'", AppCompatTextView.class);
    view2131362190 = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so a
    // quick double tap calls endpointChooser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endpointChooser();
      }
    });
    view = Utils.findRequiredView(source, R.id.btSignUp, "method 'signUp'");
    view2131362073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btLogin, "method 'login'");
    view2131362070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.circlePageIndicator = null;
    target.endpointTextView = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    view2131362190.setOnClickListener(null);
    view2131362190 = null;
    view2131362073.setOnClickListener(null);
    view2131362073 = null;
    view2131362070.setOnClickListener(null);
    view2131362070 = null;
  }
}
