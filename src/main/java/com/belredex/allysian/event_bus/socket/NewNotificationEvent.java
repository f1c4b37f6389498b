package com.belredex.allysian.event_bus.socket;

import com.belredex.allysian.data.entities.UserEntity;

import java.util.List;

/**
 * Socket payload of notification_center:broadcast_message. t is a NotificationActionType value.
 */
public class NewNotificationEvent {
    public int t;
    public String id;
    public String message;
    public boolean show;
    public List<UserEntity> users;
}
