package com.belredex.allysian.event_bus.models;

import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;

/**
 * Socket payload of leave-room: who left which room.
 */
public class ChatLeaveRoomEvent {
    public UserEntity user;
    public ChatRoomItem room;
}
