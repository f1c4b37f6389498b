package com.belredex.allysian.data.database.chat;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

/**
 * The unsent draft of a chat room, one row per room.
 */
@Table(name = "ChatMessageNotSend")
public class TChatMessageNotSend extends Model {
    @Column(name = "room_id")
    public String room_id;
    @Column(name = "message")
    public String message;

    public TChatMessageNotSend() {
        super();
    }

    public static TChatMessageNotSend getByRoomId(String roomId) {
        return new Select().from(TChatMessageNotSend.class).where("room_id=?", roomId).executeSingle();
    }
}
