package com.belredex.allysian.domain.interactor.chat;

import android.arch.lifecycle.LiveData;
import android.content.Context;

import com.applozic.mobicomkit.api.conversation.Message;
import com.applozic.mobicomkit.contact.AppContactService;
import com.applozic.mobicommons.people.channel.Channel;
import com.applozic.mobicommons.people.contact.Contact;
import com.belredex.allysian.data.db.ChatGroup;
import com.belredex.allysian.data.db.ContactEntity;
import com.belredex.allysian.data.db.MessageEntity;
import com.belredex.allysian.data.db.relation.ChatWithSender;
import com.belredex.allysian.data.db.relation.SingleChatsInfo;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.domain.repository.IChatRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the local chat store (one row per conversation, its groups and contacts) in step with the
 * chat SDK, and serves it to the chat list.
 */
public class ChatInteractor {

    private final IChatRepository repository;

    public ChatInteractor(IChatRepository repository) {
        this.repository = repository;
    }

    public void saveConversations(List<Message> messages, Context context) {
        List<MessageEntity> entities = new ArrayList<>();
        for (Message message : messages) {
            MessageEntity entity = toEntity(message);
            if (entity != null) {
                entities.add(entity);
                saveSdkContact(message, context);
            }
        }
        repository.saveMessages(entities);
    }

    public void saveConversation(Message message, Context context) {
        MessageEntity entity = toEntity(message);
        if (entity != null) {
            repository.saveMessage(entity);
            saveSdkContact(message, context);
        }
    }

    public void saveChannels(List<Channel> channels, Context context) {
        List<ChatGroup> groups = new ArrayList<>();
        for (Channel channel : channels) {
            if (channel.getKey() == null || channel.getClientGroupId() == null) continue;
            ChatGroup group = new ChatGroup();
            group.setId(channel.getKey());
            group.setClientGroupId(channel.getClientGroupId());
            group.setName(channel.getName());
            group.setAdminKey(channel.getAdminKey());
            group.setUserCount(channel.getUserCount());
            String type = channel.getMetadata() != null ? channel.getMetadata().get("type") : null;
            group.setGroupType(type != null ? type : "group");
            groups.add(group);
        }
        repository.saveGroups(groups);
    }

    public void saveContact(UserEntity user) {
        ContactEntity contact = new ContactEntity();
        contact.setUserId(user.user_id);
        contact.setFirstName(user.first_name);
        contact.setLastName(user.last_name);
        contact.setFullName(String.format("%s %s", user.first_name != null ? user.first_name : "", user.last_name != null ? user.last_name : "").trim());
        contact.setContactNumber(user.phone);
        contact.setImageURL(user.image_path != null && user.image_name != null ? user.image_path + user.image_name : null);
        repository.saveContact(contact);
    }

    public Contact getContactById(String userId, Context context) {
        return new AppContactService(context).getContactById(userId);
    }

    public void deleteConversation(Integer channelKey) {
        repository.deleteConversationByGroupId(channelKey);
    }

    public void deleteConversationWithUser(String userId, Integer channelKey) {
        repository.deleteConversationWithUser(userId, channelKey);
    }

    public void updateConversationReadStatus(String userId, boolean isGroup) {
        repository.updateConversationReadStatus(userId, isGroup);
    }

    public void clearAllData() {
        repository.clearChatData();
    }

    public LiveData<List<SingleChatsInfo>> getAllMessagesWithContacts() {
        return repository.getAllMessagesWithContacts();
    }

    public LiveData<List<ChatWithSender>> getAllChatsData() {
        return repository.getAllChats();
    }

    /**
     * A group message is keyed by its group, a one-to-one message by its peer; a message with
     * neither is not stored.
     */
    private MessageEntity toEntity(Message message) {
        boolean group = message.getGroupId() != null && message.getGroupId() != 0;
        if (!group && message.getTo() == null) return null;
        MessageEntity entity = new MessageEntity();
        entity.setKey(message.getKey());
        entity.setMessageId(message.getKey());
        entity.setTo(group ? "" : message.getTo());
        entity.setGroupId(group ? message.getGroupId() : 0);
        entity.setMessage(message.getMessage());
        Long time = message.getCreatedAtTime();
        entity.setSentMessageTimeAtServer(time != null ? time : 0);
        entity.setCreatedAtTime(time != null ? String.valueOf(time) : null);
        entity.setSent(true);
        return entity;
    }

    private void saveSdkContact(Message message, Context context) {
        if (message.getGroupId() != null && message.getGroupId() != 0) return;
        Contact contact = getContactById(message.getTo(), context);
        if (contact == null) return;
        ContactEntity entity = new ContactEntity();
        entity.setUserId(message.getTo());
        entity.setFirstName(contact.getDisplayName());
        entity.setFullName(contact.getDisplayName());
        entity.setImageURL(contact.getImageURL());
        repository.saveContact(entity);
    }
}
