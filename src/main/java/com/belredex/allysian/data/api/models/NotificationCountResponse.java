package com.belredex.allysian.data.api.models;

/**
 * Number of unseen notifications.
 */
public class NotificationCountResponse {
    public int count;
}
