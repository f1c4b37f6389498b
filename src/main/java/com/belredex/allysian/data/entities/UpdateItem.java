package com.belredex.allysian.data.entities;

/**
 * Socket payload of update-message / delete-message.
 */
public class UpdateItem {
    public ChatMessage message;
}
