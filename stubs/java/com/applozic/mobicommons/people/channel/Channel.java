// Stands in for the chat SDK (a plain stand-in: the chat service behind it cannot be had).
package com.applozic.mobicommons.people.channel;

import com.applozic.mobicommons.people.contact.Contact;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A group chat. */
public class Channel implements Serializable {
    private final Integer key;
    private final String clientGroupId;
    private String name;
    private final String adminKey;
    private int type;
    private Map<String, String> metadata = new HashMap<>();
    private int userCount;
    private Long notificationAfterTime;
    private Long deletedAtTime;
    private List<Contact> contacts = new ArrayList<>();

    public Channel(Integer key, String clientGroupId, String name, String adminKey) {
        this.key = key;
        this.clientGroupId = clientGroupId;
        this.name = name;
        this.adminKey = adminKey;
    }

    public Integer getKey() {
        return key;
    }

    public String getClientGroupId() {
        return clientGroupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdminKey() {
        return adminKey;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }

    public void setMetadata(Map<String, String> metadata) {
        this.metadata = metadata;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public Long getNotificationAfterTime() {
        return notificationAfterTime;
    }

    public void setNotificationAfterTime(Long notificationAfterTime) {
        this.notificationAfterTime = notificationAfterTime;
    }

    public boolean isNotificationMuted() {
        return notificationAfterTime != null && notificationAfterTime > System.currentTimeMillis();
    }

    public Long getDeletedAtTime() {
        return deletedAtTime;
    }

    public void setDeletedAtTime(Long deletedAtTime) {
        this.deletedAtTime = deletedAtTime;
    }

    public boolean isDeleted() {
        return deletedAtTime != null && deletedAtTime > 0;
    }

    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
    }

    @Override
    public String toString() {
        return "Channel{key=" + key + ", clientGroupId=" + clientGroupId + ", name=" + name + ", adminKey=" + adminKey
                + ", userCount=" + userCount + ", metadata=" + metadata + "}";
    }

    public enum GroupType {
        PUBLIC((short) 1);

        private final Short value;

        GroupType(Short value) {
            this.value = value;
        }

        public Short getValue() {
            return value;
        }
    }
}
