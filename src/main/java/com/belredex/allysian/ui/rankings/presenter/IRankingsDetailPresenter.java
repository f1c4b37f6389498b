/*
 * Contract for a presenter that binds a view of type T, loads one ranking card's users for a
 * period and filters, and unbinds.
 */
package com.belredex.allysian.ui.rankings.presenter;

import com.belredex.allysian.ui.rankings.model.RankingItemModel;

import java.util.List;

public interface IRankingsDetailPresenter<T> {

    void bindView(T view);

    void unbindView();

    void loadData(String period, List<Integer> tagIds, String operator, RankingItemModel rankingItemModel, int statSection);

}
