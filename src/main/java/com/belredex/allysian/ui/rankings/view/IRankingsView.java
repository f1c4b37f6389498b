package com.belredex.allysian.ui.rankings.view;

import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.leaderboard.model.FilterModel;
import com.belredex.allysian.ui.rankings.model.RankingItemModel;

import java.util.List;

/**
 * View contract of the rankings screen (one card per ranking period).
 */
public interface IRankingsView extends MvpView {

    void showLoadingProgress();

    void dismissLoadingProgress();

    void updateMainColor(String mainColor);

    void updateRankingsData(List<RankingItemModel> rankings, boolean filtersApplied);

    void updateRankingsDataItem(RankingItemModel ranking, boolean filtersApplied);

    void setExperienceFilters(List<FilterModel> filters);
}
