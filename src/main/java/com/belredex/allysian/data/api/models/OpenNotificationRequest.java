package com.belredex.allysian.data.api.models;

import java.util.List;

public class OpenNotificationRequest {
    public List<String> user_notification_ids;
}
