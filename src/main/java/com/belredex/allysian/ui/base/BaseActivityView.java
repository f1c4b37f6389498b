package com.belredex.allysian.ui.base;

import com.belredex.allysian.event_bus.badges.WinBadge;

import java.util.List;

/**
 * What BaseActivityPresenter needs from every BaseActivity: a place to show won badges.
 */
public interface BaseActivityView extends MvpView {

    void showBadgeList(List<WinBadge> badges);
}
