package com.belredex.allysian.event_bus.rxbus.events;

/**
 * How far the selfie upload got, in percent.
 */
public class SelfieUploadProgressEvent {
    private int percent;

    public SelfieUploadProgressEvent(int percent) {
        this.percent = percent;
    }

    public int getPercent() {
        return percent;
    }
}
