// Stands in for the chat SDK (a plain stand-in: the chat service behind it cannot be had).
package com.applozic.mobicomkit.listners;

import com.applozic.mobicomkit.api.conversation.Message;

/** Real-time chat events, called on the main thread. */
public interface ApplozicUIListener {
    void onMessageSent(Message message);

    void onMessageReceived(Message message);

    void onLoadMore(boolean loadMore);

    void onMessageSync(Message message, String key);

    void onMessageDeleted(String messageKey, String userId);

    void onMessageDelivered(Message message, String userId);

    void onAllMessagesDelivered(String userId);

    void onAllMessagesRead(String userId);

    void onConversationDeleted(String userId, Integer channelKey, String clientGroupId);

    void onChannelUpdated();

    void onConversationRead(String userId, boolean isGroup);

    void onUserDetailUpdated(String userId);

    void onMessageMetadataUpdated(String keyString);

    void onMqttDisconnected();

    void onUpdateLastSeen(String clientGroupId);

    void onUpdateTypingStatus(String userId, String isTyping);
}
