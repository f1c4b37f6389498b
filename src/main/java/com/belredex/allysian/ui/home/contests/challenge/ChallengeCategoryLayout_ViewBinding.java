/*
 * Connects ChallengeCategoryLayout's annotated fields to its child views and routes clicks on the
 * see-all text to onClickSeeAll. The constructor looks up each required view, failing when one is
 * missing; unbind clears the fields and the click listener, and throws if run a second time.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ChallengeCategoryLayout_ViewBinding implements Unbinder {
  private ChallengeCategoryLayout target;

  /**
   * Kept so unbind can remove the listener from the see-all view.
   */
  private View view2131363904;

  @UiThread
  public ChallengeCategoryLayout_ViewBinding(ChallengeCategoryLayout target) {
    // The layout is its own search root, so its children must already be inflated, as they are by
    // onFinishInflate.
    this(target, target);
  }

  @UiThread
  public ChallengeCategoryLayout_ViewBinding(final ChallengeCategoryLayout target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.txt_scavenger_hunt_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtSeeAll, "field 'txtSeeAll' and method 'onClickSeeAll'");
    target.txtSeeAll = Utils.castView(view, R.id.txtSeeAll, "field 'txtSeeAll'", TextView.class);
    view2131363904 = view;
    // Debouncing drops rapid repeat taps, so the expand and collapse toggle is not flipped twice
    // by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSeeAll();
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", LinearLayout.class);
    target.fl_image_layout = Utils.findRequiredViewAsType(source, R.id.fl_image_layout, "field 'fl_image_layout'", FrameLayout.class);
    target.pg_loading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pg_loading'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.contentUiRecyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeCategoryLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.txtSeeAll = null;
    target.rlTitle = null;
    target.fl_image_layout = null;
    target.pg_loading = null;
    target.recyclerView = null;

    // Removing the listener drops its reference to the layout.
    view2131363904.setOnClickListener(null);
    view2131363904 = null;
  }
}
