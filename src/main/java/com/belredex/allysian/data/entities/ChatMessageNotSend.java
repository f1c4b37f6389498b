package com.belredex.allysian.data.entities;

/**
 * The draft text typed in a chat room and not sent yet.
 */
public class ChatMessageNotSend {
    public String room_id;
    public String message;

    public ChatMessageNotSend(String room_id, String message) {
        this.room_id = room_id;
        this.message = message;
    }
}
