// Stands in for the chat SDK (a plain stand-in: the chat service behind it cannot be had).
package com.applozic.mobicomkit.api.conversation;

import java.util.HashMap;
import java.util.Map;

/** A chat message; getTo() is the peer of a one-to-one chat, getGroupId() the channel key. */
public class Message {
    private String key;
    private String from;
    private String to;
    private Integer groupId;
    private String message;
    private Map<String, String> metadata = new HashMap<>();
    private Short type;
    private Short contentType;
    private Long createdAtTime;

    public Message() {
    }

    public Message(Message m) {
        key = m.key;
        from = m.from;
        to = m.to;
        groupId = m.groupId;
        message = m.message;
        metadata = new HashMap<>(m.metadata);
        type = m.type;
        contentType = m.contentType;
        createdAtTime = m.createdAtTime;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }

    public void setMetadata(Map<String, String> metadata) {
        this.metadata = metadata;
    }

    public void setType(Short type) {
        this.type = type;
    }

    public void setContentType(Short contentType) {
        this.contentType = contentType;
    }

    public Long getCreatedAtTime() {
        return createdAtTime;
    }

    public void setCreatedAtTime(Long createdAtTime) {
        this.createdAtTime = createdAtTime;
    }

    /** Stored messages are equal when their keys are (copies included). */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof Message && key != null && key.equals(((Message) o).key);
    }

    @Override
    public int hashCode() {
        return key == null ? System.identityHashCode(this) : key.hashCode();
    }

    @Override
    public String toString() {
        return "Message{key=" + key + ", from=" + from + ", to=" + to + ", groupId=" + groupId
                + ", message=" + message + ", metadata=" + metadata + "}";
    }
}
