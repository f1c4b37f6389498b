package com.belredex.allysian.domain.base;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The thread use cases deliver their results on: Android's main thread.
 */
public class UIThread {

    public Scheduler getScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
