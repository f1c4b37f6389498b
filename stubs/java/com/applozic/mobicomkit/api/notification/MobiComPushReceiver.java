// Stands in for the chat SDK (a plain stand-in: the chat service behind it cannot be had).
package com.applozic.mobicomkit.api.notification;

import android.content.Context;

import com.applozic.mobicomkit.ChatStore;
import com.applozic.mobicomkit.api.conversation.Message;
import com.applozic.mobicommons.json.GsonUtils;

import java.util.Map;

/** A chat push carries the message as JSON under "chat_message" (fields from, to, groupId, message, metadata). */
public class MobiComPushReceiver {
    private static final String MESSAGE_KEY = "chat_message";

    public static boolean isMobiComPushNotification(Map<String, String> data) {
        return data != null && data.containsKey(MESSAGE_KEY);
    }

    public static void processMessageAsync(Context context, Map<String, String> data) {
        ChatStore.get().receive((Message) GsonUtils.getObjectFromJson(data.get(MESSAGE_KEY), Message.class));
    }
}
