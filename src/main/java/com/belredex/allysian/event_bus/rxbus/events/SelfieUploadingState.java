package com.belredex.allysian.event_bus.rxbus.events;

/**
 * The steps of a selfie upload, in order.
 */
public enum SelfieUploadingState {

    UNDEFINED_STATE(0),
    RESIZE_STATE(1),
    UPLOADING_STATE(2),
    TASK_STATE(3);

    private int value;

    SelfieUploadingState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
