// Stands in for the chat SDK (a plain stand-in: the chat service behind it cannot be had).
package com.applozic.mobicomkit.api.conversation;

import android.content.Context;

import com.applozic.mobicomkit.ChatStore;
import com.applozic.mobicomkit.listners.MessageListHandler;

import java.util.ArrayList;

public class ApplozicConversation {
    /** The latest message of each conversation; the store holds one page, so older pages are empty. */
    public static void getLatestMessageList(Context context, boolean isScroll, MessageListHandler handler) {
        handler.onResult(isScroll ? new ArrayList<>() : ChatStore.get().latestMessages(), null);
    }
}
