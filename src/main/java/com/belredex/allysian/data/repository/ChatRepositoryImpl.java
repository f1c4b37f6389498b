/*
 * Implements the chat repository on the local SkylabDatabase, with every method going straight to
 * one of its DAOs for chats, chat users, groups, messages or contacts. The save and delete methods
 * call the DAOs directly on the caller's thread. The LiveData getters hand back the DAOs' query
 * results as they come. Null or 0 channel and group ids, and null or empty id lists, stop before
 * any DAO call is made.
 */
package com.belredex.allysian.data.repository;

import android.arch.lifecycle.LiveData;

import com.belredex.allysian.data.db.ChatEntity;
import com.belredex.allysian.data.db.ChatGroup;
import com.belredex.allysian.data.db.CometChatUser;
import com.belredex.allysian.data.db.ContactEntity;
import com.belredex.allysian.data.db.MessageEntity;
import com.belredex.allysian.data.db.MessagesDao;
import com.belredex.allysian.data.db.SkylabDatabase;
import com.belredex.allysian.data.db.relation.ChatWithSender;
import com.belredex.allysian.data.db.relation.SingleChatsInfo;
import com.belredex.allysian.domain.repository.IChatRepository;

import java.util.List;

import rx.Observable;

public class ChatRepositoryImpl implements IChatRepository {

    private SkylabDatabase skylabDatabase;

    public ChatRepositoryImpl(SkylabDatabase database) {
        this.skylabDatabase = database;
    }

    @Override
    public void saveChatsList(List<ChatEntity> chats) {
        this.skylabDatabase.chatEntityDao().insertChats(chats);
    }

    @Override
    public void saveUser(CometChatUser user) {
        this.skylabDatabase.cometChatUserDao().insertUser(user);
    }

    @Override
    public void saveChat(ChatEntity chatEntity) {
        this.skylabDatabase.chatEntityDao().insertChat(chatEntity);
    }

    @Override
    public Observable<List<ChatEntity>> getChatsList() {
        // Observable.just runs the query when this method is called, not at subscription. The
        // emitted list is therefore a snapshot taken on the calling thread and does not refresh.
        return Observable.just(skylabDatabase.chatEntityDao().queryAll());
    }

    @Override
    public LiveData<List<ChatEntity>> getChatsListLiveData() {
        return skylabDatabase.chatEntityDao().queryAllLiveData();
    }

    @Override
    public LiveData<List<ChatWithSender>> getAllChats() {
        return this.skylabDatabase.chatEntityDao().queryAllChats();
    }

    @Override
    public LiveData<List<MessageEntity>> getUnreadMessagesCount() {
        // Despite the method name, this returns the list of unread message rows rather than a
        // number.
        return skylabDatabase.messagesDao().getUnreadMessages();
    }

    @Override
    public ChatEntity getChat(String id) {
        final List<ChatEntity> chatEntityList = skylabDatabase.chatEntityDao().loadById(id);
        // Takes the first row when the lookup returns several, and returns null when the lookup
        // returns none or null.
        return (chatEntityList != null && !chatEntityList.isEmpty()) ? chatEntityList.get(0) : null;
    }

    @Override
    public void saveChatUsers(List<CometChatUser> list) {
        skylabDatabase.cometChatUserDao().insertUsers(list);
    }

    @Override
    public LiveData<List<CometChatUser>> getChatUsers() {
        return this.skylabDatabase.cometChatUserDao().queryAllUsers();
    }

    @Override
    public CometChatUser getCometChatUserById(String id) {
        return this.skylabDatabase.cometChatUserDao().queryUser(id);
    }

    @Override
    public void clearChatData() {
        // Clears all five chat-related tables in turn: users, groups, chats, messages and
        // contacts. These calls are not wrapped in a transaction, so a failure partway leaves the
        // earlier tables already cleared.
        skylabDatabase.cometChatUserDao().deleteAll();
        skylabDatabase.chatGroupDao().deleteAll();
        skylabDatabase.chatEntityDao().deleteAll();
        skylabDatabase.messagesDao().deleteAll();
        skylabDatabase.contactsDao().deleteAll();
    }

    @Override
    public void deleteChat(String id) {
        skylabDatabase.chatEntityDao().deleteById(id);
    }

    @Override
    public void saveGroups(List<ChatGroup> groups) {
        // Replaces rather than merges: the existing groups are deleted first, so an empty list
        // leaves no groups stored.
        skylabDatabase.chatGroupDao().deleteAll();
        skylabDatabase.chatGroupDao().insert(groups);
    }

    @Override
    public void saveMessages(List<MessageEntity> messageEntities) {
        skylabDatabase.messagesDao().insertMessageList(messageEntities);
    }

    @Override
    public void saveMessage(MessageEntity messageEntity) {
        skylabDatabase.messagesDao().insertMessage(messageEntity);
    }

    @Override
    public LiveData<List<MessageEntity>> getAllConversation() {
        return skylabDatabase.messagesDao().queryAllMessages();
    }

    @Override
    public void saveContactList(List<ContactEntity> contactEntities) {
        skylabDatabase.contactsDao().insertContacList(contactEntities);
    }

    @Override
    public LiveData<List<ContactEntity>> getAllContacts() {
        return skylabDatabase.contactsDao().queryAllContacts();
    }

    @Override
    public LiveData<List<SingleChatsInfo>> getAllMessagesWithContacts() {
        return this.skylabDatabase.messagesDao().queryAllMessagesWithContacts();
    }

    @Override
    public void saveContact(ContactEntity contactEntity) {
        skylabDatabase.contactsDao().insertContact(contactEntity);
    }

    @Override
    public void updateConversationReadStatus(String user, boolean isGroupChat) {
        final MessagesDao messagesDao = this.skylabDatabase.messagesDao();
        // Looks up one message for the group or one-to-one conversation with this id, marks it
        // read and writes it back through insertMessage. When no message is found, nothing
        // changes.
        final MessageEntity messageEntity = isGroupChat ? messagesDao.queryGroupConversation(user) : messagesDao.queryOneToOneConversation(user);
        if (messageEntity != null) {
            messageEntity.setRead(true);
            this.skylabDatabase.messagesDao().insertMessage(messageEntity);
        }
    }

    @Override
    public void deleteConversationWithUser(String id, Integer channelId) {
        // A non-null user id wins and channelId is ignored. Otherwise, a channel of null or 0
        // deletes nothing. For example, (null, 5) deletes channel 5's messages, while ("u1", 5)
        // deletes only u1's messages.
        if (id != null) {
            this.skylabDatabase.messagesDao().deleteMessageByUserId(id);
        } else if (channelId != null && channelId != 0) {
            this.skylabDatabase.messagesDao().deleteMessageByChannelId(channelId);
        }
    }

    @Override
    public void deleteConversationByGroupId(Integer groupId) {
        if (groupId != null && groupId != 0) {
            // Calls removeMessageByChannelId, which is a different DAO method from the
            // deleteMessageByChannelId used for conversations above.
            this.skylabDatabase.messagesDao().removeMessageByChannelId(groupId);
        }
    }

    @Override
    public void deleteListConversationByGroupId(List<Integer> groupIdList) {
        // A null or empty list returns early, so the DAO never receives an empty id list.
        if (groupIdList != null && !groupIdList.isEmpty()) {
            this.skylabDatabase.messagesDao().deleteListMessagesByGroupId(groupIdList);
        }
    }

    @Override
    public void deleteGroupsByIds(List<Integer> groupIdList) {
        // Applies the same null-or-empty guard as above, this time to group rows rather than
        // messages.
        if (groupIdList != null && !groupIdList.isEmpty()) {
            this.skylabDatabase.chatGroupDao().deleteGroupsByIds(groupIdList);
        }
    }
}
