/*
 * Presenter contract for a one-to-one chat info screen: mute, history deletion, blocking and a
 * friendship check for a contact.
 */
package com.belredex.allysian.ui.chat_v2.group_info;

import com.applozic.mobicommons.people.contact.Contact;

public interface ISingleChatInforPresenter {

    void bindView(SingleChatInfoActivityView view);

    void setContact(Contact contact);

    void muteGroupChat();

    void umuteGroupChat();

    void deleteChatRoom(Contact contact);

    void blockUser(Contact contact);

    void unblockUser(Contact contact);

    void getUserIsFriend(Contact contact);
}
