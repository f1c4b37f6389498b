/*
 * Connects a LeaderBoardLayout to its child views: it looks up twelve views by id into the
 * layout's fields and installs click listeners that forward to onFilterClick, onRankingsClick and
 * onSpotlightClick. The four clickable views are kept so unbind can detach their listeners as well
 * as null the fields. Every lookup throws if its id is missing or the view has the wrong class.
 */
package com.belredex.allysian.ui.leaderboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.rankings.view.PodiumView;

public class LeaderBoardLayout_ViewBinding implements Unbinder {
  private LeaderBoardLayout target;

  /**
   * Held only for unbind, which needs them to remove the listeners.
   */
  private View experiencesFilterView;
  private View globalFilterView;
  private View rankingsView;
  private View spotlightView;

  @UiThread
  public LeaderBoardLayout_ViewBinding(LeaderBoardLayout target) {
    // The layout inflates its children into itself, so it is its own search root.
    this(target, target);
  }

  @UiThread
  public LeaderBoardLayout_ViewBinding(final LeaderBoardLayout target, View source) {
    this.target = target;

    target.rvTopUsers = Utils.findRequiredViewAsType(source, R.id.leaderboard_rv, "field 'rvTopUsers'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.leaderboard_title_tv, "field 'titleTv'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.leaderboard_experiences_filter, "field 'txtExperienceFilter' and method 'onFilterClick'");
    target.txtExperienceFilter = Utils.castView(view, R.id.leaderboard_experiences_filter, "field 'txtExperienceFilter'", TextView.class);
    experiencesFilterView = view;
    // A DebouncingOnClickListener drops clicks that arrive after an earlier click from any such
    // listener until the main thread runs the posted reset, so a rapid double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both filter labels share onFilterClick, which tells them apart by view id.
        target.onFilterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.leaderboard_global_filter, "field 'txtGlobalFilter' and method 'onFilterClick'");
    target.txtGlobalFilter = Utils.castView(view, R.id.leaderboard_global_filter, "field 'txtGlobalFilter'", TextView.class);
    globalFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick(p0);
      }
    });
    // Kept as a plain View since the layout only changes its background.
    target.rankingBgView = Utils.findRequiredView(source, R.id.leaderboard_ranking_bg, "field 'rankingBgView'");
    target.podiumImageView = Utils.findRequiredViewAsType(source, R.id.leaderboard_podium_iview, "field 'podiumImageView'", ImageView.class);
    target.podiumView = Utils.findRequiredViewAsType(source, R.id.leaderboard_podium_iv, "field 'podiumView'", PodiumView.class);
    target.rankingsTv = Utils.findRequiredViewAsType(source, R.id.leaderboard_rankings_tv, "field 'rankingsTv'", AppCompatTextView.class);
    target.spotlightImageView = Utils.findRequiredViewAsType(source, R.id.leaderboard_spotlight_iv, "field 'spotlightImageView'", ImageView.class);
    target.spotlightNameTv = Utils.findRequiredViewAsType(source, R.id.leaderboard_spotlight_name_tv, "field 'spotlightNameTv'", AppCompatTextView.class);
    target.spotlightTitleTv = Utils.findRequiredViewAsType(source, R.id.leaderboard_spotlight_tv, "field 'spotlightTitleTv'", AppCompatTextView.class);
    target.spotlightProgressbar = Utils.findRequiredViewAsType(source, R.id.leaderboard_spotlight_progress_bar, "field 'spotlightProgressbar'", ProgressBar.class);
    // The rankings and spotlight containers have no fields; only their click listeners are
    // installed.
    view = Utils.findRequiredView(source, R.id.leaderboard_rankings_view, "method 'onRankingsClick'");
    rankingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRankingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.leaderboard_spotlight_view, "method 'onSpotlightClick'");
    spotlightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpotlightClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderBoardLayout target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTopUsers = null;
    target.titleTv = null;
    target.txtExperienceFilter = null;
    target.txtGlobalFilter = null;
    target.rankingBgView = null;
    target.podiumImageView = null;
    target.podiumView = null;
    target.rankingsTv = null;
    target.spotlightImageView = null;
    target.spotlightNameTv = null;
    target.spotlightTitleTv = null;
    target.spotlightProgressbar = null;

    // Listeners are removed so the views no longer call into the layout after unbinding.
    experiencesFilterView.setOnClickListener(null);
    experiencesFilterView = null;
    globalFilterView.setOnClickListener(null);
    globalFilterView = null;
    rankingsView.setOnClickListener(null);
    rankingsView = null;
    spotlightView.setOnClickListener(null);
    spotlightView = null;
  }
}
