package com.belredex.allysian.event_bus.socket;

import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;

/**
 * The wrapped shape of the create-room and delete-room payloads.
 */
public class ChatRoomItemMTResponse {
    public int t;
    public String id;
    public ChatRoomItem room;
    public UserEntity user;
}
