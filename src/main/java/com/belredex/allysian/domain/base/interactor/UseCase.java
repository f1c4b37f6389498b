package com.belredex.allysian.domain.base.interactor;

import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * Base of the use cases: builds its Observable, runs it on the JobExecutor and delivers the
 * results on the UI thread. unsubscribe stops the last execution.
 */
public abstract class UseCase<T> {

    private final JobExecutor jobExecutor;
    private final UIThread uiThread;
    private Subscription subscription = Subscriptions.empty();

    protected UseCase(JobExecutor jobExecutor, UIThread uiThread) {
        this.jobExecutor = jobExecutor;
        this.uiThread = uiThread;
    }

    protected abstract Observable<T> buildUseCaseObservable();

    public void execute(Subscriber<? super T> subscriber) {
        subscription = buildUseCaseObservable()
                .subscribeOn(Schedulers.from(jobExecutor))
                .observeOn(uiThread.getScheduler())
                .subscribe(subscriber);
    }

    public void unsubscribe() {
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
