/*
 * Connects each @BindView field of RedeemChallengeLayout to the view with the same id under a root
 * view, and forwards btnRedeem clicks to the layout's onClick. Each lookup fails with an exception
 * if the view is missing or has the wrong type. unbind reverses this by nulling every field and
 * detaching the click listener, and it may only be called once.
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
import com.belredex.allysian.ui.view.CirclePhoto;

public class RedeemChallengeLayout_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call finds it null and throws.
   */
  private RedeemChallengeLayout target;

  /**
   * Holds btnRedeem so that unbind can remove its click listener after the target's fields are
   * cleared.
   */
  private View view2131362091;

  @UiThread
  public RedeemChallengeLayout_ViewBinding(RedeemChallengeLayout target) {
    // Uses the layout itself as the root to search, which matches ButterKnife.bind(this) in
    // onFinishInflate.
    this(target, target);
  }

  @UiThread
  public RedeemChallengeLayout_ViewBinding(final RedeemChallengeLayout target, View source) {
    this.target = target;

    View view;
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tvComplete, "field 'tvComplete'", TextView.class);
    target.ivCircle = Utils.findRequiredViewAsType(source, R.id.ivCircle, "field 'ivCircle'", CirclePhoto.class);
    // The view is found once and then used both for the btnRedeem field and as the holder of the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btnRedeem, "field 'btnRedeem' and method 'onClick'");
    target.btnRedeem = Utils.castView(view, R.id.btnRedeem, "field 'btnRedeem'", Button.class);
    view2131362091 = view;
    // The debouncing listener suppresses rapid repeat clicks before calling onClick, which keeps
    // repeat confirm dialogs from stacking up.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvExpirationDate = Utils.findRequiredViewAsType(source, R.id.tvExpirationDate, "field 'tvExpirationDate'", TextView.class);
    target.llReedem = Utils.findRequiredViewAsType(source, R.id.llReedem, "field 'llReedem'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.blurringView = Utils.findRequiredViewAsType(source, R.id.blurringView, "field 'blurringView'", BlurringView.class);
    target.tvCodeRedeem = Utils.findRequiredViewAsType(source, R.id.tvCodeRedeem, "field 'tvCodeRedeem'", TextView.class);
    target.flUsePromo = Utils.findRequiredViewAsType(source, R.id.flUsePromo, "field 'flUsePromo'", FrameLayout.class);
    target.ivTick = Utils.findRequiredViewAsType(source, R.id.ivTick, "field 'ivTick'", ImageView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemChallengeLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so the guard above rejects any later
    // unbind.
    this.target = null;

    // After these lines the layout's view fields are null, which is why its image callback and
    // runnable check them before use.
    target.ivBackground = null;
    target.tvTitle = null;
    target.tvComplete = null;
    target.ivCircle = null;
    target.btnRedeem = null;
    target.tvExpirationDate = null;
    target.llReedem = null;
    target.llMain = null;
    target.blurringView = null;
    target.tvCodeRedeem = null;
    target.flUsePromo = null;
    target.ivTick = null;
    target.pbLoading = null;

    view2131362091.setOnClickListener(null);
    view2131362091 = null;
  }
}
