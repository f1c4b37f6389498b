package com.belredex.allysian.event_bus.socket;

/**
 * A get-location request for a task completion; special_user is 0 when not sent.
 */
public class LocationEvent {
    private String task_completion_id;
    private Integer special_user;

    public LocationEvent(String task_completion_id, Integer special_user) {
        this.task_completion_id = task_completion_id;
        this.special_user = special_user;
    }

    public String getTask_completion_id() {
        return task_completion_id;
    }

    public Integer getSpecial_user() {
        return special_user;
    }
}
