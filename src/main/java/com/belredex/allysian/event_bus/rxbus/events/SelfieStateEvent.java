package com.belredex.allysian.event_bus.rxbus.events;

/**
 * The selfie upload moved to a state (a SelfieUploadingState value).
 */
public class SelfieStateEvent {
    private int state;

    public SelfieStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
