package com.belredex.allysian.data.api.models;

import com.belredex.allysian.data.entities.NotificationItem;

import java.util.List;

public class NotificationListResponse {
    public List<NotificationItem> notifications;
    public boolean is_next;
}
