package com.belredex.allysian.data.api.models;

/**
 * Mutes a room for the given number of hours.
 */
public class SnoozeChatRoomRequest {
    public int hours;

    public SnoozeChatRoomRequest(int hours) {
        this.hours = hours;
    }
}
