package com.belredex.allysian.ui.leaderboard;

import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.domain.model.LeaderboardStyle;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.leaderboard.model.FilterModel;
import com.belredex.allysian.ui.leaderboard.model.SpotlightModel;

import java.util.List;

/**
 * View contract of the home leaderboard widget.
 */
public interface ILeaderboardView extends MvpView {

    void showMostEngaged(List<UserEntity> mostEngages);

    void showPodiumUsers(List<UserEntity> topUsers);

    void updateFilters(List<FilterModel> filters);

    void updateWidgetStyle(LeaderboardStyle leaderboardStyle);

    void showSpotlight(SpotlightModel spotlightModel);

    void showSpotlightLoadingProgress();

    void hideSpotlightLoadingProgress();

    void showProgress();

    void hideProgress();
}
