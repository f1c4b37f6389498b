/*
 * Gson-mapped chat message that carries a group invitation and exposes it through IMessage. The
 * nested room info is read from the "message" JSON field, and its name builds the display text.
 */
package com.belredex.allysian.chat.models;

import com.google.gson.annotations.SerializedName;

public class InviteInGroupMessage implements IMessage {

    public String from;
    public String to;
    @SerializedName("message_type")
    public int type;
    public String id;
    public long sent;
    @SerializedName("message")
    public ChatRoomInfo roomInfo;

    @Override
    public String getText() {
        // When the room info is absent, the text ends right after "Invitation to group ", so
        // getText never returns null.
        return "Invitation to group " + (roomInfo != null ? roomInfo.name : "");
    }

    @Override
    public String getFrom() {
        return from;
    }

    @Override
    public String getToId() {
        return to;
    }

    @Override
    public long getTimeInMs() {
        return sent;
    }

    @Override
    public int getType() {
        return type;
    }

    public class ChatRoomInfo {
        @SerializedName("chatroom_id")
        public String id;
        @SerializedName("chatroom_name")
        public String name;
        @SerializedName("chatroom_password")
        public String password;
    }
}
