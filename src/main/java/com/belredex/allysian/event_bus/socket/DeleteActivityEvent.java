package com.belredex.allysian.event_bus.socket;

/**
 * Socket payload of delete-activity.
 */
public class DeleteActivityEvent {
    public String deleted_activity_id;
}
