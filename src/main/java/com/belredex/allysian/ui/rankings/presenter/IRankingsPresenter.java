package com.belredex.allysian.ui.rankings.presenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rankings screen presenter, where T is the view type it binds.
 */
public interface IRankingsPresenter<T> {

    void bindView(T view);

    void unbindView();

    void loadData();

    void applyTagsFilter(List<Integer> tagIds, String operator);

    boolean tagsFiltersApplied();

    void showExperienceData();

    void showGlobalData();

    void resetTagsFilter();

    ArrayList<Integer> getAppliedFilters();

    String getTagOperator();

    String getMainColor();
}
