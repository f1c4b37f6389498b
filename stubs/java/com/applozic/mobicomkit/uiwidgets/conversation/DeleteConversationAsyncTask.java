// Stands in for the chat SDK (a plain stand-in: the chat service behind it cannot be had).
package com.applozic.mobicomkit.uiwidgets.conversation;

import android.content.Context;

import com.applozic.mobicomkit.ChatStore;
import com.applozic.mobicomkit.api.conversation.MobiComConversationService;
import com.applozic.mobicommons.people.channel.Channel;
import com.applozic.mobicommons.people.contact.Contact;

/** Deletes the messages of the chat with the contact, or of the channel; with neither it does nothing. */
public class DeleteConversationAsyncTask {
    private final Contact contact;
    private final Channel channel;

    public DeleteConversationAsyncTask(MobiComConversationService conversationService, Contact contact, Channel channel,
                                       Integer conversationId, Context context) {
        this.contact = contact;
        this.channel = channel;
    }

    public void execute(Void... params) {
        ChatStore.get().deleteConversation(contact == null ? null : contact.getUserId(), channel);
    }
}
