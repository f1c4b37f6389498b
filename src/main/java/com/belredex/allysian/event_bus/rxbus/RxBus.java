package com.belredex.allysian.event_bus.rxbus;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Process-wide bus: getInstance lazily creates one shared instance, and dispose drops it. A new
 * subscriber gets the latest event first (the chat list opens after the sync it waits for).
 */
public class RxBus {
    private static RxBus instance;

    private BehaviorSubject<Object> bus = BehaviorSubject.create();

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
