package com.belredex.allysian.data.repository;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.BaseResponse;
import com.belredex.allysian.data.api.models.ChatMessageResponse;
import com.belredex.allysian.data.api.models.ChatRoomResponse;
import com.belredex.allysian.data.api.models.ChatRoomTagsResponse;
import com.belredex.allysian.data.api.models.CreateChatRoomRequest;
import com.belredex.allysian.data.api.models.EditChatRoomRequest;
import com.belredex.allysian.data.api.models.GetChatHistoryResponse;
import com.belredex.allysian.data.api.models.GetChatRoomsResponse;
import com.belredex.allysian.data.api.models.LockContactRequest;
import com.belredex.allysian.data.api.models.ParticipantRequest;
import com.belredex.allysian.data.api.models.SendChatMessageRequest;
import com.belredex.allysian.data.api.models.SnoozeChatRoomRequest;
import com.belredex.allysian.data.api.models.SnoozeChatRoomResponse;
import com.belredex.allysian.data.api.models.UnreadCountResponse;
import com.belredex.allysian.data.api.models.UserListResponse;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.Title;
import com.belredex.allysian.domain.repository.ChatRoomsRepository;

import rx.Observable;

/**
 * Chat rooms (v1, REST) over ServerAPI. Calls pass straight through; the caller picks the
 * schedulers.
 */
public class ChatRoomsDataRepository implements ChatRoomsRepository {

    private ServerAPI serverAPI;

    public ChatRoomsDataRepository(ServerAPI serverAPI) {
        this.serverAPI = serverAPI;
    }

    @Override
    public Observable<GetChatRoomsResponse> getChatRoomsPagging(String userId, int limit, String query, String type, String beforeTime) {
        return serverAPI.getChatRoomsPaging(userId, limit, query, type, beforeTime);
    }

    @Override
    public Observable<ChatRoomResponse> getChatRoomDetail(String userId, String roomId) {
        return serverAPI.getChatRoomDetail(userId, roomId);
    }

    @Override
    public Observable<ChatRoomResponse> createChatRoom(String userId, CreateChatRoomRequest request) {
        return serverAPI.createChatRoom(userId, request);
    }

    @Override
    public Observable<Void> updateChatRoom(String userId, String roomId) {
        return serverAPI.updateChatRoom(userId, roomId);
    }

    @Override
    public Observable<Void> updateRoomTitle(String userId, String roomId, Title title) {
        return serverAPI.updateRoomTitle(userId, roomId, title);
    }

    @Override
    public Observable<ChatRoomResponse> leaveChatRoom(String userId, String roomId) {
        return serverAPI.leaveChatRoom(userId, roomId);
    }

    /**
     * Same request as leaveChatRoom, for callers that only need to know it succeeded.
     */
    @Override
    public Observable<Void> leaveRoom(String userId, String roomId) {
        return serverAPI.leaveChatRoom(userId, roomId).map(response -> null);
    }

    @Override
    public Observable<ChatRoomResponse> explodeChatRoom(String userId, String roomId) {
        return serverAPI.explodeChatRoom(userId, roomId);
    }

    @Override
    public Observable<ChatRoomResponse> deleteChatRoom(String userId, String roomId) {
        return serverAPI.deleteChatRoom(userId, roomId);
    }

    @Override
    public Observable<SnoozeChatRoomResponse> snoozeChatRoom(String userId, String roomId, SnoozeChatRoomRequest request) {
        return serverAPI.snoozeChatRoom(userId, roomId, request);
    }

    @Override
    public Observable<SnoozeChatRoomResponse> unSnoozeChatRoom(String userId, String roomId) {
        return serverAPI.unSnoozeChatRoom(userId, roomId);
    }

    @Override
    public Observable<ChatRoomItem> lockChatRoom(String userId, String roomId) {
        return serverAPI.lockChatRoom(userId, roomId).map(response -> response.room);
    }

    @Override
    public Observable<ChatRoomItem> unlockChatRoom(String userId, String roomId) {
        return serverAPI.unlockChatRoom(userId, roomId).map(response -> response.room);
    }

    @Override
    public Observable<BaseResponse> disturbChatroom(String userId, String roomId) {
        return serverAPI.disturbChatroom(userId, roomId);
    }

    @Override
    public Observable<BaseResponse> undisturbChatroom(String userId, String roomId) {
        return serverAPI.undisturbChatroom(userId, roomId);
    }

    @Override
    public Observable<UnreadCountResponse> getUnreadCount(String userId) {
        return serverAPI.getUnreadCount(userId);
    }

    @Override
    public Observable<Void> clearCountChat(String userId) {
        return serverAPI.clearCountChat(userId);
    }

    @Override
    public Observable<GetChatHistoryResponse> getChatHistory(String userId, String roomId) {
        return serverAPI.getChatHistory(userId, roomId);
    }

    @Override
    public Observable<ChatMessageResponse> sendChatMessage(String userId, String roomId, SendChatMessageRequest request) {
        return serverAPI.sendChatMessage(userId, roomId, request);
    }

    @Override
    public Observable<Void> editMessage(String userId, String roomId, String messageId, SendChatMessageRequest request) {
        return serverAPI.editMessage(userId, roomId, messageId, request);
    }

    @Override
    public Observable<Void> deleteMessage(String userId, String roomId, String messageId) {
        return serverAPI.deleteMessage(userId, roomId, messageId);
    }

    @Override
    public Observable<UserListResponse> getListParticipant(String roomId, int limit, int page) {
        return serverAPI.getListParticipant(roomId, limit, page);
    }

    /**
     * The requesting user does not change the list; the room's participants are the same for all.
     */
    @Override
    public Observable<UserListResponse> getListParticipant(String userId, String roomId, int limit, int page) {
        return serverAPI.getListParticipant(roomId, limit, page);
    }

    @Override
    public Observable<Void> removeParticipants(String userId, String roomId, ParticipantRequest request) {
        return serverAPI.removeParticipants(userId, roomId, request);
    }

    @Override
    public Observable<ChatRoomTagsResponse> getListTagsChatRoom(String userId, String roomId) {
        return serverAPI.getListTagsChatRoom(userId, roomId);
    }

    @Override
    public Observable<ChatRoomResponse> editTagsDynamicChatRoom(String userId, String roomId, EditChatRoomRequest request) {
        return serverAPI.editTagsDynamicChatRoom(userId, roomId, request);
    }

    @Override
    public Observable<Void> blockUser(String userId, LockContactRequest request) {
        return serverAPI.blockUserContact(userId, request);
    }

    @Override
    public Observable<Void> unblockUser(String userId, String contactId) {
        return serverAPI.unblockUserContact(contactId, userId);
    }
}
