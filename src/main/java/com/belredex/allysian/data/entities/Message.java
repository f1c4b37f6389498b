package com.belredex.allysian.data.entities;

/**
 * The texts a notification is shown with.
 */
public class Message {
    public String action_users_text;
    public String content_text;
    public String action_object_text;
}
