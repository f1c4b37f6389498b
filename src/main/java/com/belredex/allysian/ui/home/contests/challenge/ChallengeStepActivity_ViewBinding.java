/*
 * Binds the activity's views: the constructor looks up six views, assigns them to the activity's
 * fields, and attaches debounced click listeners on the back and info icons that forward to
 * onClick. unbind reverses this by clearing the fields and detaching both listeners.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ChallengeStepActivity_ViewBinding implements Unbinder {
  private ChallengeStepActivity target;

  /**
   * Back icon view, kept so that unbind can remove its click listener.
   */
  private View view2131362167;

  private View view2131362786;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set;
   * onCreate binds after setContentView.
   */
  @UiThread
  public ChallengeStepActivity_ViewBinding(ChallengeStepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChallengeStepActivity_ViewBinding(final ChallengeStepActivity target, View source) {
    this.target = target;

    View view;
    target.rvScavenger = Utils.findRequiredViewAsType(source, R.id.contentUiRecyclerView, "field 'rvScavenger'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.challenge_title_text_view, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.challenge_ic_back, "field 'iv_Back' and method 'onClick'");
    target.iv_Back = Utils.castView(view, R.id.challenge_ic_back, "field 'iv_Back'", ImageView.class);
    view2131362167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Imformation, "field 'iv_Imformation' and method 'onClick'");
    target.iv_Imformation = Utils.castView(view, R.id.iv_Imformation, "field 'iv_Imformation'", ImageView.class);
    view2131362786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.lineLoadingUi = Utils.findRequiredViewAsType(source, R.id.conversation_line_loading, "field 'lineLoadingUi'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeStepActivity target = this.target;
    // Bindings can be cleared only once; a second unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvScavenger = null;
    target.refreshLayout = null;
    target.txtTitle = null;
    target.iv_Back = null;
    target.iv_Imformation = null;
    target.lineLoadingUi = null;

    view2131362167.setOnClickListener(null);
    view2131362167 = null;
    view2131362786.setOnClickListener(null);
    view2131362786 = null;
  }
}
