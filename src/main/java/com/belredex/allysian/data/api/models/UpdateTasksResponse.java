package com.belredex.allysian.data.api.models;

import com.belredex.allysian.data.entities.ActivityItem;

import java.util.List;

/**
 * Result of completing tasks: the activity card created for them and any messages to show.
 */
public class UpdateTasksResponse {
    public ActivityItem activity;
    public List<Message> messages;

    public static class Message {
        public String title;
        public String description;
    }
}
