/*
 * Connects ChannelDetailsActivity's bound fields and its flBack click handler to views found under
 * a root view, in the ButterKnife pattern. The one-argument constructor uses the window's decor
 * view as that root. Each required lookup throws if the id is missing or the view has the wrong
 * type. unbind clears every field and the click listener and works only once; a second call throws
 * IllegalStateException.
 */
package com.belredex.allysian.ui.channel.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BetterViewAnimator;

public class ChannelDetailsActivity_ViewBinding implements Unbinder {
  private ChannelDetailsActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View flBackView;

  @UiThread
  public ChannelDetailsActivity_ViewBinding(ChannelDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannelDetailsActivity_ViewBinding(final ChannelDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.layoutImage = Utils.findRequiredViewAsType(source, R.id.layoutImage, "field 'layoutImage'", FrameLayout.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'imgCover'", ImageView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.tvImageTitle = Utils.findRequiredViewAsType(source, R.id.tvImageTitle, "field 'tvImageTitle'", TextView.class);
    target.rvChannelFollow = Utils.findRequiredViewAsType(source, R.id.rvChannelFollow, "field 'rvChannelFollow'", RecyclerView.class);
    target.pbChannelFollow = Utils.findRequiredViewAsType(source, R.id.pbChannelFollow, "field 'pbChannelFollow'", ProgressBar.class);
    target.viewMidLayer = Utils.findRequiredView(source, R.id.viewMidLayer, "field 'viewMidLayer'");
    target.animator = Utils.findRequiredViewAsType(source, R.id.channel_detail_animator, "field 'animator'", BetterViewAnimator.class);
    view = Utils.findRequiredView(source, R.id.flBack, "method 'OnClickBack'");
    flBackView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls OnClickBack
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickBack(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails the check above.
    this.target = null;

    target.layoutImage = null;
    target.imgCover = null;
    target.backBtn = null;
    target.tvImageTitle = null;
    target.rvChannelFollow = null;
    target.pbChannelFollow = null;
    target.viewMidLayer = null;
    target.animator = null;

    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
