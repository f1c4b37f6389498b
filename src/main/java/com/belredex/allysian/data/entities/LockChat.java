package com.belredex.allysian.data.entities;

/**
 * Socket payload of lock-room / unlock-room.
 */
public class LockChat {
    public ChatRoomItem room;
}
