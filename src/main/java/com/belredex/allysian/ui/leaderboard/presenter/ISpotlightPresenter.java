package com.belredex.allysian.ui.leaderboard.presenter;

import java.util.List;

/**
 * Spotlight detail presenter, where T is the view type it binds.
 */
public interface ISpotlightPresenter<T> {

    void bindView(T view);

    void unbindView();

    void loadData(List<Integer> tags);

    String getSpotlightUserId();
}
