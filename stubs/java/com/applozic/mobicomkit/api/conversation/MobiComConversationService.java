// Stands in for the chat SDK (a plain stand-in: the chat service behind it cannot be had).
package com.applozic.mobicomkit.api.conversation;

import android.content.Context;

import com.applozic.mobicomkit.ChatStore;

public class MobiComConversationService {
    public MobiComConversationService(Context context) {
    }

    public void sendMessage(Message message) {
        ChatStore.get().send(message);
    }
}
