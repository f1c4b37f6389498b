package com.belredex.allysian.event_bus.models;

/**
 * Socket payload of edit-comment.
 */
public class EditCommentEvent {
    public String comment_id;
}
