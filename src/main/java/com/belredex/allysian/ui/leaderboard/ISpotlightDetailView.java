package com.belredex.allysian.ui.leaderboard;

import com.belredex.allysian.domain.model.SpotlightStyle;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.leaderboard.model.SpotlightModel;

/**
 * View contract of the spotlight detail screen.
 */
public interface ISpotlightDetailView extends MvpView {

    void showData(SpotlightModel spotlightModel);

    void showLoadingProgress();

    void hideLoadingProgress();

    void applyStyles(SpotlightStyle spotlightStyle);
}
