package com.belredex.allysian.data.api.models;

/**
 * The user's position, sent when the server asks for it to complete a location task.
 */
public class LocationUpdateEventRequest {
    public double lat;
    public double lng;
    public String task_completion_id;
    public Integer special_user;

    public LocationUpdateEventRequest(double lat, double lng, String task_completion_id, Integer special_user) {
        this.lat = lat;
        this.lng = lng;
        this.task_completion_id = task_completion_id;
        this.special_user = special_user;
    }
}
