package com.belredex.allysian.event_bus.socket;

/**
 * Socket payload of hide-user-content: the user whose content is hidden.
 */
public class HideCommentEvent {
    public String user_id;
}
