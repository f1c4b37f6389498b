// Stands in for the chat SDK (a plain stand-in: the chat service behind it cannot be had).
package com.applozic.mobicomkit.contact;

import com.applozic.mobicommons.people.contact.Contact;

public interface BaseContactService {
    Contact getContactById(String userId);
}
