package com.belredex.allysian.event_bus.socket.listener;

import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.LockChat;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.event_bus.models.ChatReadRoomEvent;
import com.belredex.allysian.event_bus.models.ParticipantRoomEvent;

/**
 * Chat room events of the socket.
 */
public interface ChatEventListener {
    void onLeaveEvent(UserEntity user, ChatRoomItem room);

    void onDeleteRoomEvent(ChatRoomItem room);

    void onNewChatRoomEvent(String event);

    void onReadRoomEvent(ChatReadRoomEvent event);

    void onAddParticipantEvent(ParticipantRoomEvent event);

    void onRemoveParticipantEvent(ParticipantRoomEvent event);

    void onLockChat(LockChat lockChat);

    void onUnLockChat(LockChat lockChat);

    void onClearHistoryEvent(String userId, ChatRoomItem room, int unseenCount);

    void onCreateRoomEvent(ChatRoomItem room);
}
