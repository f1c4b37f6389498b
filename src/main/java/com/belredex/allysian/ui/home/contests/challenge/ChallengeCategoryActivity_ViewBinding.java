/*
 * Connects ChallengeCategoryActivity's annotated fields to views of its window and routes clicks
 * on the see-less text, back icon and info icon to its onClick. The constructor looks up every
 * required view and keeps the three clickable views; unbind clears the fields and detaches those
 * listeners, and may run only once.
 */
package com.belredex.allysian.ui.home.contests.challenge;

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

public class ChallengeCategoryActivity_ViewBinding implements Unbinder {
  private ChallengeCategoryActivity target;

  /**
   * Each clickable view is kept here so unbind can remove the listener set on it.
   */
  private View view2131363905;

  private View view2131362782;

  private View view2131362786;

  @UiThread
  public ChallengeCategoryActivity_ViewBinding(ChallengeCategoryActivity target) {
    // With only the activity given, views are searched from the window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChallengeCategoryActivity_ViewBinding(final ChallengeCategoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_scavenger_hunt_name, "field 'txtTitle'", TextView.class);
    // findRequiredView throws when the id is absent from the source, with the description naming
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.txtSeeLess, "field 'txtSeeLess' and method 'onClick'");
    target.txtSeeLess = Utils.castView(view, R.id.txtSeeLess, "field 'txtSeeLess'", TextView.class);
    view2131363905 = view;
    // ButterKnife's debouncing listener drops further clicks that arrive in quick succession, so
    // rapid taps do not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Back, "field 'iv_Back' and method 'onClick'");
    target.iv_Back = Utils.castView(view, R.id.iv_Back, "field 'iv_Back'", ImageView.class);
    view2131362782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Imformation, "field 'iv_Imformation' and method 'onClick'");
    target.iv_Imformation = Utils.castView(view, R.id.iv_Imformation, "field 'iv_Imformation'", ImageView.class);
    view2131362786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCup = Utils.findRequiredViewAsType(source, R.id.ivCup, "field 'ivCup'", ImageView.class);
    target.lineLoadingUi = Utils.findRequiredViewAsType(source, R.id.conversation_line_loading, "field 'lineLoadingUi'", ProgressBar.class);
    target.flBack = Utils.findRequiredViewAsType(source, R.id.flBack, "field 'flBack'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeCategoryActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtSeeLess = null;
    target.iv_Back = null;
    target.iv_Imformation = null;
    target.ivCup = null;
    target.lineLoadingUi = null;
    target.flBack = null;

    // Detaching the listeners releases the references to the activity held by the anonymous
    // listener classes.
    view2131363905.setOnClickListener(null);
    view2131363905 = null;
    view2131362782.setOnClickListener(null);
    view2131362782 = null;
    view2131362786.setOnClickListener(null);
    view2131362786 = null;
  }
}
