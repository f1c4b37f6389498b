package com.belredex.allysian.data.api.models;

public class SnoozeChatRoomResponse {
    public Room room;

    public static class Room {
        public String room_id;
    }
}
