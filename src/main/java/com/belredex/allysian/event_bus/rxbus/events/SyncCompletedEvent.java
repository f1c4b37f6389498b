package com.belredex.allysian.event_bus.rxbus.events;

/**
 * The chat sync finished.
 */
public class SyncCompletedEvent {
}
