package com.belredex.allysian.domain.repository;

import android.arch.lifecycle.LiveData;

import com.belredex.allysian.data.db.ChatEntity;
import com.belredex.allysian.data.db.ChatGroup;
import com.belredex.allysian.data.db.CometChatUser;
import com.belredex.allysian.data.db.ContactEntity;
import com.belredex.allysian.data.db.MessageEntity;
import com.belredex.allysian.data.db.relation.ChatWithSender;
import com.belredex.allysian.data.db.relation.SingleChatsInfo;

import java.util.List;

import rx.Observable;

public interface IChatRepository {

    void saveChatsList(List<ChatEntity> chats);

    void saveUser(CometChatUser user);

    void saveChat(ChatEntity chatEntity);

    Observable<List<ChatEntity>> getChatsList();

    LiveData<List<ChatEntity>> getChatsListLiveData();

    LiveData<List<ChatWithSender>> getAllChats();

    LiveData<List<MessageEntity>> getUnreadMessagesCount();

    ChatEntity getChat(String id);

    void saveChatUsers(List<CometChatUser> list);

    LiveData<List<CometChatUser>> getChatUsers();

    CometChatUser getCometChatUserById(String id);

    void clearChatData();

    void deleteChat(String id);

    void saveGroups(List<ChatGroup> groups);

    void saveMessages(List<MessageEntity> messageEntities);

    void saveMessage(MessageEntity messageEntity);

    LiveData<List<MessageEntity>> getAllConversation();

    void saveContactList(List<ContactEntity> contactEntities);

    LiveData<List<ContactEntity>> getAllContacts();

    LiveData<List<SingleChatsInfo>> getAllMessagesWithContacts();

    void saveContact(ContactEntity contactEntity);

    void updateConversationReadStatus(String user, boolean isGroupChat);

    void deleteConversationWithUser(String id, Integer channelId);

    void deleteConversationByGroupId(Integer groupId);

    void deleteListConversationByGroupId(List<Integer> groupIdList);

    void deleteGroupsByIds(List<Integer> groupIdList);
}
