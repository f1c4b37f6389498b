/*
 * Connects a ChallengePopup to its inflated layout: the constructor looks up each view by id,
 * stores it on the popup's fields, and gives the close icon and the terms text click listeners
 * that both call the popup's onClick. unbind reverses this once, nulling the fields and removing
 * the two listeners; a second call throws IllegalStateException because target has already been
 * cleared.
 */
package com.belredex.allysian.ui.home.contests.challenge.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BlurringView;
import com.belredex.allysian.utils.RoundedImageView;

public class ChallengePopup_ViewBinding implements Unbinder {
  private ChallengePopup target;

  /**
   * Kept so unbind can remove the close icon's listener.
   */
  private View view7f0902fe;

  /**
   * Kept so unbind can remove the terms text's listener.
   */
  private View view7f090359;

  @UiThread
  public ChallengePopup_ViewBinding(ChallengePopup target, View source) {
    this.target = target;

    View view;
    // Each lookup stops with an exception whose message names the field if the id is missing from
    // the layout or has another view type.
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.imageViewPhoto = Utils.findRequiredViewAsType(source, R.id.iv_Photo, "field 'imageViewPhoto'", RoundedImageView.class);
    target.imageViewHowToWin = Utils.findRequiredViewAsType(source, R.id.img_how_to_win, "field 'imageViewHowToWin'", ImageView.class);
    target.txt_how_to_win_descript = Utils.findRequiredViewAsType(source, R.id.txt_how_to_win_descript, "field 'txt_how_to_win_descript'", TextView.class);
    target.txt_have_fun = Utils.findRequiredViewAsType(source, R.id.txt_have_fun, "field 'txt_have_fun'", TextView.class);
    target.layoutReward = Utils.findRequiredViewAsType(source, R.id.ll_reward_popup_layout, "field 'layoutReward'", LinearLayout.class);
    target.llHowToWin = Utils.findRequiredViewAsType(source, R.id.llHowToWin, "field 'llHowToWin'", LinearLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.imageViewReward = Utils.findRequiredViewAsType(source, R.id.img_reward, "field 'imageViewReward'", ImageView.class);
    target.txt_reward_popup_descript = Utils.findRequiredViewAsType(source, R.id.txt_reward_popup_descript, "field 'txt_reward_popup_descript'", TextView.class);
    target.mBlurringView = Utils.findRequiredViewAsType(source, R.id.blurringView, "field 'mBlurringView'", BlurringView.class);
    view = Utils.findRequiredView(source, R.id.iv_Close, "method 'onClick'");
    view7f0902fe = view;
    // The debouncing listener forwards a click to doClick while filtering rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same onClick, which tells the views apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTermAndConditions, "method 'onClick'");
    view7f090359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengePopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Title = null;
    target.imageViewPhoto = null;
    target.imageViewHowToWin = null;
    target.txt_how_to_win_descript = null;
    target.txt_have_fun = null;
    target.layoutReward = null;
    target.llHowToWin = null;
    target.pbLoading = null;
    target.imageViewReward = null;
    target.txt_reward_popup_descript = null;
    target.mBlurringView = null;

    // The anonymous listeners capture target, so clearing them also drops the views' hold on the
    // popup.
    view7f0902fe.setOnClickListener(null);
    view7f0902fe = null;
    view7f090359.setOnClickListener(null);
    view7f090359 = null;
  }
}
