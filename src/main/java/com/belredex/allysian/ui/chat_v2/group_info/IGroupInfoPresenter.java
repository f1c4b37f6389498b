/*
 * Presenter contract for the group info screen; call bindView first and setChatId next, because
 * most other methods read the view's context and the channel chosen there.
 */
package com.belredex.allysian.ui.chat_v2.group_info;

import com.applozic.mobicommons.people.channel.Channel;
import com.applozic.mobicommons.people.contact.Contact;
import com.belredex.allysian.chat.models.MemberModel;

import java.util.Map;

public interface IGroupInfoPresenter {
    void bindView(IGroupInfoActivityView view);

    void unbindView();

    void setChatId(int chatId);

    MemberModel getGroupParticipants();

    /**
     * offset is the start position of the page to fetch; the implementation requests pages of 30.
     */
    void getListParticipant(String text, int offset);

    void removeUser(String userKey, Integer groupId);

    Channel getChannelInfo();

    void updateGroupName(Channel channel);

    void openOneToOneChat(Contact contact);

    void unLockChatRoom(Map<String, String> hashMapMetadata, Channel channel);

    void lockChatRoom(Map<String, String> hashMapMetadata, Channel channel);

    void explodeChatRoom(String groupId) ;

    void leaveRoom(String groupId);

    /**
     * Takes the channel key whose message history is to be deleted.
     */
    void deleteChatRoom(Integer groupId);

	void addContact();

    void getGroupInfo();

    void mapChatRoomItem();

    void muteGroupChat();

    void umuteGroupChat();
}
