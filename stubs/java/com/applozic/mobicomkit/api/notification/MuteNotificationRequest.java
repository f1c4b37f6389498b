// Stands in for the chat SDK (a plain stand-in: the chat service behind it cannot be had).
package com.applozic.mobicomkit.api.notification;

public class MuteNotificationRequest {
    private final Integer id;
    private final Long notificationAfterTime;

    public MuteNotificationRequest(Integer id, Long notificationAfterTime) {
        this.id = id;
        this.notificationAfterTime = notificationAfterTime;
    }

    public Integer getId() {
        return id;
    }

    public Long getNotificationAfterTime() {
        return notificationAfterTime;
    }
}
