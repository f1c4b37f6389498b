package com.belredex.allysian.event_bus.models;

import com.belredex.allysian.data.entities.UserEntity;

import org.parceler.Parcel;

/**
 * An in-app notification banner: who, what and where a tap leads (resId).
 */
@Parcel
public class EventPushNotification {
    public String room_id;
    public String user_id;
    public int icon;
    public String message;
    public int type;
    public String resId;
    public UserEntity user;
}
