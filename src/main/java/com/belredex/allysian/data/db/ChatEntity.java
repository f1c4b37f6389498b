package com.belredex.allysian.data.db;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.support.annotation.NonNull;

/**
 * A chat of the chat list; a chat id may exist once as a group and once as a one-to-one chat.
 */
@Entity(tableName = "chats_table", primaryKeys = {"chat_id", "is_group"})
public class ChatEntity {
    @NonNull
    @ColumnInfo(name = "chat_id")
    private String chatId;
    @ColumnInfo(name = "chat_name")
    private String title;
    @ColumnInfo(name = "is_group")
    private boolean isGroup;
    @ColumnInfo(name = "avatar")
    private String avatar;
    @ColumnInfo(name = "last_message")
    private String lastMessage;
    @ColumnInfo(name = "message_type")
    private int type;
    @ColumnInfo(name = "invite_group_id")
    private String inviteGroupId;
    @ColumnInfo(name = "invite_group_name")
    private String inviteGroupName;
    @ColumnInfo(name = "invite_group_pass")
    private String inviteGroupPass;
    @ColumnInfo(name = "last_time")
    private String lastTime;
    @ColumnInfo(name = "sender")
    private boolean sender;
    @ColumnInfo(name = "from_id")
    private String fromId;
    @ColumnInfo(name = "to_id")
    private String toId;

    public String getChatId() {
        return chatId;
    }

    public void setChatId(@NonNull String chatId) {
        this.chatId = chatId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getInviteGroupId() {
        return inviteGroupId;
    }

    public void setInviteGroupId(String inviteGroupId) {
        this.inviteGroupId = inviteGroupId;
    }

    public String getInviteGroupName() {
        return inviteGroupName;
    }

    public void setInviteGroupName(String inviteGroupName) {
        this.inviteGroupName = inviteGroupName;
    }

    public String getInviteGroupPass() {
        return inviteGroupPass;
    }

    public void setInviteGroupPass(String inviteGroupPass) {
        this.inviteGroupPass = inviteGroupPass;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public boolean isSender() {
        return sender;
    }

    public void setSender(boolean sender) {
        this.sender = sender;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }
}
