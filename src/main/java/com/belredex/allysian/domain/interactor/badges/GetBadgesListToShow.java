package com.belredex.allysian.domain.interactor.badges;

import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.UseCase;
import com.belredex.allysian.domain.repository.BadgesRepository;
import com.belredex.allysian.event_bus.badges.WinBadge;

import java.util.List;

import rx.Observable;

/** Emits the won badges stored for display whose context is one of the given keys. */
public class GetBadgesListToShow extends UseCase<List<WinBadge>> {

    private final List<String> badgeContext;
    private final BadgesRepository repository;

    public GetBadgesListToShow(List<String> badgeContext, BadgesRepository repository,
                               JobExecutor jobExecutor, UIThread uiThread) {
        super(jobExecutor, uiThread);
        this.badgeContext = badgeContext;
        this.repository = repository;
    }

    @Override
    protected Observable<List<WinBadge>> buildUseCaseObservable() {
        return repository.getBadgesListToShow(badgeContext);
    }
}
