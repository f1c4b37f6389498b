// Stands in for the chat SDK (a plain stand-in: the chat service behind it cannot be had).
package com.applozic.mobicomkit.listners;

import com.applozic.mobicomkit.api.conversation.Message;

import java.util.List;

public interface MessageListHandler {
    void onResult(List<Message> messageList, Exception exception);
}
