package com.belredex.allysian.event_bus.socket;

import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.repository.BadgesRepository;
import com.belredex.allysian.event_bus.badges.WinBadge;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * Use case: keeps a won badge in the local store so it is shown later. The work runs on the job
 * executor and is observed on the UI thread.
 */
public class SaveBadgeId {
    private WinBadge badge;
    private final BadgesRepository repository;
    private final JobExecutor threadExecutor;
    private final UIThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();

    public SaveBadgeId(WinBadge badge, BadgesRepository repository, JobExecutor threadExecutor,
                       UIThread postExecutionThread) {
        this.badge = badge;
        this.repository = repository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    public void setBadge(WinBadge badge) {
        this.badge = badge;
    }

    @SuppressWarnings("unchecked")
    public void execute(Subscriber subscriber) {
        subscription = repository.saveBadgeToShow(badge)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
    }

    public void unsubscribe() {
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
