package com.belredex.allysian.event_bus.rxbus;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Process-wide bus: getInstance lazily creates one shared instance, and dispose drops it. Unlike
 * RxBusPublish, a subscriber only gets the events sent after it subscribed.
 */
public class RxBus {
    private static RxBus instance;

    private PublishSubject<Object> bus = PublishSubject.create();

    public static RxBus getInstance() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    public static void dispose() {
        instance = null;
    }

    public void send(Object event) {
        bus.onNext(event);
    }

    public Observable<Object> toObservable() {
        return bus;
    }
}
