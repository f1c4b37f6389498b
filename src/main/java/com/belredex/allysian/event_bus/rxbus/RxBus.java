package com.belredex.allysian.event_bus.rxbus;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Process-wide bus: getInstance lazily creates one shared instance, and dispose empties it for the
 * next user while those who hold it keep it. A new subscriber gets the latest event first (the chat
 * list opens after the sync it waits for).
 */
public class RxBus {
    private static RxBus instance;

    private BehaviorSubject<Object> bus = BehaviorSubject.create();

    public static synchronized RxBus getInstance() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    public static void dispose() {
        getInstance().bus = BehaviorSubject.create();
    }

    public void send(Object event) {
        bus.onNext(event);
    }

    public Observable<Object> toObservable() {
        return bus;
    }
}
