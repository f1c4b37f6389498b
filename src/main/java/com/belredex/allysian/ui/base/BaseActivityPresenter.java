package com.belredex.allysian.ui.base;

import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.badges.GetBadgesListToShow;
import com.belredex.allysian.event_bus.badges.WinBadge;
import com.belredex.allysian.event_bus.socket.SaveBadgeId;
import com.belredex.allysian.presentation.Presenter;

import java.util.List;

/**
 * Reads the won badges queued for display and queues new ones that arrive while a badge popup is
 * already showing.
 */
public class BaseActivityPresenter implements Presenter {
    private final GetBadgesListToShow getBadgesListToShow;
    private final SaveBadgeId saveBadgeId;
    private BaseActivityView view;

    public BaseActivityPresenter(GetBadgesListToShow getBadgesListToShow, SaveBadgeId saveBadgeId) {
        this.getBadgesListToShow = getBadgesListToShow;
        this.saveBadgeId = saveBadgeId;
    }

    public void setView(BaseActivityView view) {
        this.view = view;
    }

    /**
     * The use case holds the activity's key list itself, so the keys passed here are already the
     * ones it reads.
     */
    public void getBadgesListToShow(List<String> badgeKeys) {
        getBadgesListToShow();
    }

    public void getBadgesListToShow() {
        getBadgesListToShow.unsubscribe();
        getBadgesListToShow.execute(new DefaultSubscriber<List<WinBadge>>() {
            @Override
            public void onNext(List<WinBadge> badges) {
                if (view != null && badges != null && !badges.isEmpty()) {
                    view.showBadgeList(badges);
                }
            }
        });
    }

    public void saveBadge(WinBadge badge) {
        saveBadgeId.setBadge(badge);
        saveBadgeId.execute(new DefaultSubscriber());
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        getBadgesListToShow.unsubscribe();
        saveBadgeId.unsubscribe();
        view = null;
    }
}
