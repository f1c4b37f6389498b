package com.belredex.allysian.data.api.models;

import com.belredex.allysian.data.entities.ChatRoomItem;

/**
 * A chat room returned by a room call; empty (HTTP 204) when no room matches.
 */
public class ChatRoomResponse {
    public ChatRoomItem room;
}
