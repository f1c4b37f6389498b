package com.belredex.allysian.ui.rankings.view;

import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.rankings.model.RankingItemModel;

/**
 * View contract of one ranking's detail screen.
 */
public interface IRankingDetailView extends MvpView {

    void showProgressLoading();

    void hideProgressLoading();

    void displayData(RankingItemModel rankingItemModel);
}
