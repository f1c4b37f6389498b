package com.belredex.allysian.event_bus.rxbus.events;

/**
 * Asks the selfie upload service to stop.
 */
public class CancelSelfiePostEvent {
}
