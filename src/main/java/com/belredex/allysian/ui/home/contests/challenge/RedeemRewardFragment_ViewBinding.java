/*
 * Binds the view fields of RedeemRewardFragment to views found under a given root view, and sends
 * clicks on five of those views to the fragment's single onClick(View). The constructor runs on
 * the UI thread after the fragment's layout exists. Optional lookups leave a field null when the
 * layout lacks that id, while required lookups throw. unbind undoes the binding by clearing every
 * field and click listener and then releasing the target, so it may be called only once per
 * binding.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BlurringView;

public class RedeemRewardFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets this to null, and that null is what marks the
   * bindings as cleared.
   */
  private RedeemRewardFragment target;

  /**
   * The click views are kept here as well as in the fragment's fields, so unbind can still detach
   * their listeners after it has nulled the fragment's fields.
   */
  private View ivCloseView;

  private View btnRedeemView;

  private View llShowMapView;

  private View llShowCallView;

  private View tvTermAndConditionsView;

  @UiThread
  public RedeemRewardFragment_ViewBinding(final RedeemRewardFragment target, View source) {
    this.target = target;

    View view;
    // Optional lookup: if the layout has no ivBackground, the field is set to null, so the
    // fragment has to handle a null view.
    target.ivBackground = Utils.findOptionalViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
    // This view is required because a click handler goes on it; the description string names what
    // needed the view in the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    // castView checks that the found view is an ImageView and throws with the field name if it is
    // not.
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // All five click views forward to the same onClick, so the clicked view passed in is what
    // tells the sources apart; the debouncing listener drops repeated clicks that arrive before
    // the next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivCircle = Utils.findOptionalViewAsType(source, R.id.ivCircle, "field 'ivCircle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnRedeem, "method 'onClick'");
    target.btnRedeem = Utils.castView(view, R.id.btnRedeem, "field 'btnRedeem'", Button.class);
    btnRedeemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShowMap, "method 'onClick'");
    target.llShowMap = Utils.castView(view, R.id.llShowMap, "field 'llShowMap'", LinearLayout.class);
    llShowMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShowCall, "method 'onClick'");
    target.llShowCall = Utils.castView(view, R.id.llShowCall, "field 'llShowCall'", LinearLayout.class);
    llShowCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTermAndConditions, "method 'onClick'");
    target.tvTermAndConditions = Utils.castView(view, R.id.tvTermAndConditions, "field 'tvTermAndConditions'", TextView.class);
    tvTermAndConditionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tvCodeRedeem is optional, like tvTitle and ivCircle, and may stay null; every field bound
    // after it is required.
    target.tvCodeRedeem = Utils.findOptionalViewAsType(source, R.id.tvCodeRedeem, "field 'tvCodeRedeem'", TextView.class);
    // If the layout lacks any of these ids, the constructor throws partway through, and the fields
    // before it are already set on the fragment.
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'llInfo'", LinearLayout.class);
    target.llReedem = Utils.findRequiredViewAsType(source, R.id.llReedem, "field 'llReedem'", LinearLayout.class);
    target.tvStreet = Utils.findRequiredViewAsType(source, R.id.tvStreet, "field 'tvStreet'", TextView.class);
    target.ibtnOpenWeb = Utils.findRequiredViewAsType(source, R.id.ibtnOpenWeb, "field 'ibtnOpenWeb'", ImageView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.ivCall, "field 'ivCall'", ImageView.class);
    target.ivMap = Utils.findRequiredViewAsType(source, R.id.ivMap, "field 'ivMap'", ImageView.class);
    target.ivTick = Utils.findRequiredViewAsType(source, R.id.ivTick, "field 'ivTick'", ImageView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.flUsePromo = Utils.findRequiredViewAsType(source, R.id.flUsePromo, "field 'flUsePromo'", FrameLayout.class);
    target.blurringView = Utils.findRequiredViewAsType(source, R.id.blurringView, "field 'blurringView'", BlurringView.class);
    target.tvExpirationDate = Utils.findRequiredViewAsType(source, R.id.tvExpirationDate, "field 'tvExpirationDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemRewardFragment target = this.target;
    // Because target is cleared on the first call, a second unbind fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.ivClose = null;
    target.tvTitle = null;
    target.ivCircle = null;
    target.btnRedeem = null;
    target.llShowMap = null;
    target.llShowCall = null;
    target.tvTermAndConditions = null;
    target.tvCodeRedeem = null;
    target.llInfo = null;
    target.llReedem = null;
    target.tvStreet = null;
    target.ibtnOpenWeb = null;
    target.ivCall = null;
    target.ivMap = null;
    target.ivTick = null;
    target.pbLoading = null;
    target.tvPhone = null;
    target.flUsePromo = null;
    target.blurringView = null;
    target.tvExpirationDate = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the fragment.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btnRedeemView.setOnClickListener(null);
    btnRedeemView = null;
    llShowMapView.setOnClickListener(null);
    llShowMapView = null;
    llShowCallView.setOnClickListener(null);
    llShowCallView = null;
    tvTermAndConditionsView.setOnClickListener(null);
    tvTermAndConditionsView = null;
  }
}
