package com.belredex.allysian.data.api.models;

import com.belredex.allysian.data.entities.ChatMessage;

/**
 * The message as stored by the server after sending it.
 */
public class ChatMessageResponse {
    public ChatMessage message;
}
