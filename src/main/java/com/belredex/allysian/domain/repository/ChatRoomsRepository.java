package com.belredex.allysian.domain.repository;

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

import rx.Observable;

public interface ChatRoomsRepository {

    Observable<GetChatRoomsResponse> getChatRoomsPagging(String userId, int limit, String query, String type, String beforeTime);

    Observable<ChatRoomResponse> getChatRoomDetail(String userId, String roomId);

    Observable<ChatRoomResponse> createChatRoom(String userId, CreateChatRoomRequest request);

    Observable<Void> updateChatRoom(String userId, String roomId);

    Observable<Void> updateRoomTitle(String userId, String roomId, Title title);

    Observable<ChatRoomResponse> leaveChatRoom(String userId, String roomId);

    Observable<Void> leaveRoom(String userId, String roomId);

    Observable<ChatRoomResponse> explodeChatRoom(String userId, String roomId);

    Observable<ChatRoomResponse> deleteChatRoom(String userId, String roomId);

    Observable<SnoozeChatRoomResponse> snoozeChatRoom(String userId, String roomId, SnoozeChatRoomRequest request);

    Observable<SnoozeChatRoomResponse> unSnoozeChatRoom(String userId, String roomId);

    Observable<ChatRoomItem> lockChatRoom(String userId, String roomId);

    Observable<ChatRoomItem> unlockChatRoom(String userId, String roomId);

    Observable<BaseResponse> disturbChatroom(String userId, String roomId);

    Observable<BaseResponse> undisturbChatroom(String userId, String roomId);

    Observable<UnreadCountResponse> getUnreadCount(String userId);

    Observable<Void> clearCountChat(String userId);

    Observable<GetChatHistoryResponse> getChatHistory(String userId, String roomId);

    Observable<ChatMessageResponse> sendChatMessage(String userId, String roomId, SendChatMessageRequest request);

    Observable<Void> editMessage(String userId, String roomId, String messageId, SendChatMessageRequest request);

    Observable<Void> deleteMessage(String userId, String roomId, String messageId);

    Observable<UserListResponse> getListParticipant(String roomId, int limit, int page);

    Observable<UserListResponse> getListParticipant(String userId, String roomId, int limit, int page);

    Observable<Void> removeParticipants(String userId, String roomId, ParticipantRequest request);

    Observable<ChatRoomTagsResponse> getListTagsChatRoom(String userId, String roomId);

    Observable<ChatRoomResponse> editTagsDynamicChatRoom(String userId, String roomId, EditChatRoomRequest request);

    Observable<Void> blockUser(String userId, LockContactRequest request);

    Observable<Void> unblockUser(String userId, String contactId);
}
