package com.belredex.allysian.event_bus.rxbus.events;

/**
 * A dashboard action changed; dashboards refresh.
 */
public class ActionChanged {
}
