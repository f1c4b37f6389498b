/*
 * Connects VotingContestActivity's view fields to the views in its layout by resource id. It
 * routes clicks on the back, information and upload views to the activity's onClick. The
 * constructor fills every field and attaches the three listeners. unbind nulls the fields,
 * detaches the listeners and may run only once. A required view that is missing or of the wrong
 * type throws while binding, with the description string naming the field.
 */
package com.belredex.allysian.ui.home.contests.voting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class VotingContestActivity_ViewBinding implements Unbinder {
  private VotingContestActivity target;

  /**
   * Holds the iv_Back view so unbind can remove its click listener.
   */
  private View view2131362782;

  private View view2131362787;

  private View view2131362104;

  @UiThread
  public VotingContestActivity_ViewBinding(VotingContestActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VotingContestActivity_ViewBinding(final VotingContestActivity target, View source) {
    this.target = target;

    View view;
    target.radio_MostRecent = Utils.findRequiredViewAsType(source, R.id.radio_MostRecent, "field 'radio_MostRecent'", RadioButton.class);
    target.radio_Winners = Utils.findRequiredViewAsType(source, R.id.radio_Winners, "field 'radio_Winners'", RadioButton.class);
    target.radio_LeaderBoard = Utils.findRequiredViewAsType(source, R.id.radio_LeaderBoard, "field 'radio_LeaderBoard'", RadioButton.class);
    target.radio_MyPhotos = Utils.findRequiredViewAsType(source, R.id.radio_MyPhotos, "field 'radio_MyPhotos'", RadioButton.class);
    // The description names both the field and the onClick method, for the error raised if the
    // view is absent.
    view = Utils.findRequiredView(source, R.id.iv_Back, "field 'iv_Back' and method 'onClick'");
    target.iv_Back = Utils.castView(view, R.id.iv_Back, "field 'iv_Back'", ImageView.class);
    view2131362782 = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three views call the same onClick, which must tell them apart by the clicked view.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Infomation, "field 'iv_Infomation' and method 'onClick'");
    target.iv_Infomation = Utils.castView(view, R.id.iv_Infomation, "field 'iv_Infomation'", ImageView.class);
    view2131362787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_UpLoad, "field 'btn_UpLoad' and method 'onClick'");
    target.btn_UpLoad = Utils.castView(view, R.id.btn_UpLoad, "field 'btn_UpLoad'", FloatingActionButton.class);
    view2131362104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The cast checks the view against CountDownLayout and fails binding if it is another type.
    target.partial_Count_Down = Utils.findRequiredViewAsType(source, R.id.partial_Count_Down, "field 'partial_Count_Down'", CountDownLayout.class);
    target.group_Radio = Utils.findRequiredViewAsType(source, R.id.group_Radio, "field 'group_Radio'", SegmentedGroup.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tvClose, "field 'tvClose'", TextView.class);
    // Field names need not match ids: lineLoadingUi is bound to conversation_line_loading,
    // progressBar to voting_progressbar.
    target.lineLoadingUi = Utils.findRequiredViewAsType(source, R.id.conversation_line_loading, "field 'lineLoadingUi'", ProgressBar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.voting_progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    VotingContestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work, so a second unbind hits the check above and throws.
    this.target = null;

    target.radio_MostRecent = null;
    target.radio_Winners = null;
    target.radio_LeaderBoard = null;
    target.radio_MyPhotos = null;
    target.iv_Back = null;
    target.iv_Infomation = null;
    target.btn_UpLoad = null;
    target.partial_Count_Down = null;
    target.group_Radio = null;
    target.tv_Title = null;
    target.tvClose = null;
    target.lineLoadingUi = null;
    target.progressBar = null;

    // Each listener captures the activity. Removing it stops the view from keeping the activity
    // reachable.
    view2131362782.setOnClickListener(null);
    view2131362782 = null;
    view2131362787.setOnClickListener(null);
    view2131362787 = null;
    view2131362104.setOnClickListener(null);
    view2131362104 = null;
  }
}
