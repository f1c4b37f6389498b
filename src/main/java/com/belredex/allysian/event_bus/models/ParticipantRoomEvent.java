package com.belredex.allysian.event_bus.models;

import com.belredex.allysian.data.entities.ChatRoomItem;

/**
 * Socket payload of add-participant / delete-participant: the room after the change.
 */
public class ParticipantRoomEvent {
    public ChatRoomItem room;
}
