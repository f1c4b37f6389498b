package com.belredex.allysian.event_bus.socket;

import com.belredex.allysian.data.entities.ChatMessage;

import org.parceler.Parcel;

/**
 * Socket payload of message (and the flat create-room shape): a new message in a room.
 */
@Parcel
public class NewChatMessageEvent {
    public String room_id;
    public int t;
    public String user_id;
    public String id;
    public ChatMessage message;
}
