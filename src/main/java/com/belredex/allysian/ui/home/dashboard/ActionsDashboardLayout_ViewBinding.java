package com.belredex.allysian.ui.home.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * Binds the dashboard's views (the @Nullable ones optionally) and routes the action icons' clicks.
 */
public class ActionsDashboardLayout_ViewBinding implements Unbinder {
  private ActionsDashboardLayout target;

  private View view7f0e0459;

  private View view7f0e045a;

  private View view7f0e0454;

  private View view7f0e0465;

  private View view7f0e0467;

  private View view7f0e0457;

  private View view7f0e045d;

  private View view7f0e0460;

  @UiThread
  public ActionsDashboardLayout_ViewBinding(ActionsDashboardLayout target) {
    this(target, target);
  }

  @UiThread
  public ActionsDashboardLayout_ViewBinding(final ActionsDashboardLayout target, View source) {
    this.target = target;

    View view;
    target.ivBackgroundDashBoard = Utils.findOptionalViewAsType(source, R.id.ivBackgroundDashBoard, "field 'ivBackgroundDashBoard'", ImageView.class);
    target.flDashBoardAllysian = Utils.findOptionalViewAsType(source, R.id.flDashBoardAllysian, "field 'flDashBoardAllysian'", FrameLayout.class);
    target.flDashBoardWhiteLabel = Utils.findOptionalViewAsType(source, R.id.flDashBoardWhiteLabel, "field 'flDashBoardWhiteLabel'", FrameLayout.class);
    target.llTraining = Utils.findOptionalViewAsType(source, R.id.llTraining, "field 'llTraining'", LinearLayout.class);
    target.llActionDashBoard = Utils.findOptionalViewAsType(source, R.id.llActionDashBoard, "field 'llActionDashBoard'", LinearLayout.class);
    target.txtTitleActionBoard = Utils.findOptionalViewAsType(source, R.id.txtTitleActionBoard, "field 'txtTitleActionBoard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivDaily, "field 'ivDaily' and method 'comingSoonAction'");
    target.ivDaily = Utils.castView(view, R.id.ivDaily, "field 'ivDaily'", ImageView.class);
    view7f0e0459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comingSoonAction();
      }
    });
    target.pbLearn = Utils.findOptionalViewAsType(source, R.id.pbLearn, "field 'pbLearn'", CircularProgressBar.class);
    target.pbWeekly = Utils.findOptionalViewAsType(source, R.id.pbWeekly, "field 'pbWeekly'", CircularProgressBar.class);
    target.pbNutrition = Utils.findOptionalViewAsType(source, R.id.pbNutrition, "field 'pbNutrition'", CircularProgressBar.class);
    target.txtNutritionValue = Utils.findOptionalViewAsType(source, R.id.txtNutritionValue, "field 'txtNutritionValue'", TextView.class);
    target.pbDaily = Utils.findOptionalViewAsType(source, R.id.pbDaily, "field 'pbDaily'", CircularProgressBar.class);
    target.txtDailyValue = Utils.findOptionalViewAsType(source, R.id.txtDailyValue, "field 'txtDailyValue'", TextView.class);
    target.txtWeeklyValue = Utils.findOptionalViewAsType(source, R.id.txtWeeklyValue, "field 'txtWeeklyValue'", TextView.class);
    target.pbMonthly = Utils.findOptionalViewAsType(source, R.id.pbMonthly, "field 'pbMonthly'", CircularProgressBar.class);
    target.ivBrainBackGround = Utils.findOptionalViewAsType(source, R.id.ivBrain, "field 'ivBrainBackGround'", ImageView.class);
    target.txtLearnValue = Utils.findOptionalViewAsType(source, R.id.txtLearnValue, "field 'txtLearnValue'", TextView.class);
    target.txtMonthlyValue = Utils.findOptionalViewAsType(source, R.id.txtMonthlyValue, "field 'txtMonthlyValue'", TextView.class);
    target.imgLearn = Utils.findOptionalViewAsType(source, R.id.imgLearn, "field 'imgLearn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivLearn, "field 'ivLearn' and method 'onLearnClick'");
    target.ivLearn = Utils.castView(view, R.id.ivLearn, "field 'ivLearn'", ImageView.class);
    view7f0e0465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLearnClick();
      }
    });
    target.fmLearn = Utils.findOptionalViewAsType(source, R.id.fmLearn, "field 'fmLearn'", FrameLayout.class);
    target.actionSecondLevelView = Utils.findRequiredViewAsType(source, R.id.ll_action_second_level, "field 'actionSecondLevelView'", LinearLayout.class);
    target.actionOneLevelView = Utils.findRequiredViewAsType(source, R.id.ll_action_one_level, "field 'actionOneLevelView'", LinearLayout.class);
    target.actionLayoutAllysian = Utils.findRequiredView(source, R.id.item_brain_enhancing_actions_layout, "field 'actionLayoutAllysian'");
    target.bussinessActionView = Utils.findRequiredView(source, R.id.llBusinessAction, "field 'bussinessActionView'");
    view = Utils.findRequiredView(source, R.id.txtDaily, "method 'comingSoonAction'");
    view7f0e045a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comingSoonAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNutrition, "method 'onNutritionClick'");
    view7f0e0454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNutritionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtLearn, "method 'onTrainingClick'");
    view7f0e0467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrainingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBody, "method 'onDailyClick'");
    view7f0e0457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDailyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWeekly, "method 'onWeeklyClick'");
    view7f0e045d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeeklyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMonthly, "method 'onMonthlyClick'");
    view7f0e0460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMonthlyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionsDashboardLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackgroundDashBoard = null;
    target.flDashBoardAllysian = null;
    target.flDashBoardWhiteLabel = null;
    target.llTraining = null;
    target.llActionDashBoard = null;
    target.txtTitleActionBoard = null;
    target.ivDaily = null;
    target.pbLearn = null;
    target.pbWeekly = null;
    target.pbNutrition = null;
    target.txtNutritionValue = null;
    target.pbDaily = null;
    target.txtDailyValue = null;
    target.txtWeeklyValue = null;
    target.pbMonthly = null;
    target.ivBrainBackGround = null;
    target.txtLearnValue = null;
    target.txtMonthlyValue = null;
    target.imgLearn = null;
    target.ivLearn = null;
    target.fmLearn = null;
    target.actionSecondLevelView = null;
    target.actionOneLevelView = null;
    target.actionLayoutAllysian = null;
    target.bussinessActionView = null;

    view7f0e0459.setOnClickListener(null);
    view7f0e0459 = null;
    view7f0e045a.setOnClickListener(null);
    view7f0e045a = null;
    view7f0e0454.setOnClickListener(null);
    view7f0e0454 = null;
    view7f0e0465.setOnClickListener(null);
    view7f0e0465 = null;
    view7f0e0467.setOnClickListener(null);
    view7f0e0467 = null;
    view7f0e0457.setOnClickListener(null);
    view7f0e0457 = null;
    view7f0e045d.setOnClickListener(null);
    view7f0e045d = null;
    view7f0e0460.setOnClickListener(null);
    view7f0e0460 = null;
  }
}
