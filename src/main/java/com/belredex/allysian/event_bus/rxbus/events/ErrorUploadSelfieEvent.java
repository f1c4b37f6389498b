package com.belredex.allysian.event_bus.rxbus.events;

/**
 * The selfie upload failed.
 */
public class ErrorUploadSelfieEvent {
}
