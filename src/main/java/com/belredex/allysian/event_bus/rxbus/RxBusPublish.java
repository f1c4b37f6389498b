/*
 * Process-wide event bus. send pushes any object into a BehaviorSubject, so each new subscriber of
 * toObservable first gets the latest event and then the later ones. dispose drops the shared
 * instance.
 */
package com.belredex.allysian.event_bus.rxbus;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class RxBusPublish {
    private static RxBusPublish instance;


    private BehaviorSubject<Object> bus = BehaviorSubject.create();

    public static synchronized RxBusPublish getInstance() {
        if (instance == null) {
            instance = new RxBusPublish();
        }
        return instance;
    }

    public static void dispose(){
        instance = null;
    }

    public void send(Object event) {
        bus.onNext(event);
    }

    public Observable<Object> toObservable() {
        return bus;
    }
}
