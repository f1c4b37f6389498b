package com.belredex.allysian.data.db;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.support.annotation.NonNull;

/**
 * The last message of a conversation: one row per (recipient, group) pair; group 0 is one-to-one.
 */
@Entity(tableName = "message_table", primaryKeys = {"to_user", "group_id"})
public class MessageEntity {
    @ColumnInfo(name = "created_at_time")
    private String createdAtTime;
    @NonNull
    @ColumnInfo(name = "to_user")
    private String to;
    @ColumnInfo(name = "message")
    private String message;
    @ColumnInfo(name = "key")
    private String key;
    @ColumnInfo(name = "user_key")
    private String userKey;
    @ColumnInfo(name = "is_sent")
    private boolean sent;
    @ColumnInfo(name = "is_delivered")
    private boolean delivered;
    @ColumnInfo(name = "message_type")
    private Short type;
    @ColumnInfo(name = "contact_ids")
    private String contactIds;
    @ColumnInfo(name = "group_id")
    private long groupId;
    @ColumnInfo(name = "message_time")
    private long sentMessageTimeAtServer;
    @ColumnInfo(name = "client_group_id")
    private String clientGroupId;
    @ColumnInfo(name = "message_id")
    private String messageId;
    @ColumnInfo(name = "is_read")
    private boolean read;
    @ColumnInfo(name = "conversation_id")
    private Integer conversationId;
    @ColumnInfo(name = "topic_id")
    private String topicId;
    @ColumnInfo(name = "content_type")
    private short contentType;
    @ColumnInfo(name = "status")
    private short status;

    public String getCreatedAtTime() {
        return createdAtTime;
    }

    public void setCreatedAtTime(String createdAtTime) {
        this.createdAtTime = createdAtTime;
    }

    public String getTo() {
        return to;
    }

    public void setTo(@NonNull String to) {
        this.to = to;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public boolean isSent() {
        return sent;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public boolean isDelivered() {
        return delivered;
    }

    public void setDelivered(boolean delivered) {
        this.delivered = delivered;
    }

    public Short getType() {
        return type;
    }

    public void setType(Short type) {
        this.type = type;
    }

    public String getContactIds() {
        return contactIds;
    }

    public void setContactIds(String contactIds) {
        this.contactIds = contactIds;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getSentMessageTimeAtServer() {
        return sentMessageTimeAtServer;
    }

    public void setSentMessageTimeAtServer(long sentMessageTimeAtServer) {
        this.sentMessageTimeAtServer = sentMessageTimeAtServer;
    }

    public String getClientGroupId() {
        return clientGroupId;
    }

    public void setClientGroupId(String clientGroupId) {
        this.clientGroupId = clientGroupId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public Integer getConversationId() {
        return conversationId;
    }

    public void setConversationId(Integer conversationId) {
        this.conversationId = conversationId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public short getContentType() {
        return contentType;
    }

    public void setContentType(short contentType) {
        this.contentType = contentType;
    }

    public short getStatus() {
        return status;
    }

    public void setStatus(short status) {
        this.status = status;
    }
}
