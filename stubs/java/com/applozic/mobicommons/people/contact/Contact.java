// Stands in for the chat SDK (a plain stand-in: the chat service behind it cannot be had).
package com.applozic.mobicommons.people.contact;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** A chat user as others see it. */
public class Contact implements Serializable {
    private final String userId;
    private String displayName;
    private String imageURL;
    private final Map<String, String> metadata = new HashMap<>();
    private Long notificationAfterTime;

    public Contact(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }

    public void setNotificationAfterTime(Long notificationAfterTime) {
        this.notificationAfterTime = notificationAfterTime;
    }

    public boolean isNotificationMuted() {
        return notificationAfterTime != null && notificationAfterTime > System.currentTimeMillis();
    }
}
