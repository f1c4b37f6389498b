// Stands in for the chat SDK (a plain stand-in: the chat service behind it cannot be had).
package com.applozic.mobicomkit.contact;

import android.content.Context;

import com.applozic.mobicomkit.ChatStore;
import com.applozic.mobicommons.people.contact.Contact;

/** Contacts of the in-memory store; an unknown id gets a contact with only that id. */
public class AppContactService implements BaseContactService {
    public AppContactService(Context context) {
    }

    @Override
    public Contact getContactById(String userId) {
        return ChatStore.get().contact(userId);
    }
}
