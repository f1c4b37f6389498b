/*
 * Presenter contract paired with IMainChatView. A view is bound, then later released with unbind.
 * The other methods handle refresh, tab changes, chat and broadcast creation, opening chat
 * details, loading rooms or contacts, and leaving, exploding or deleting a chat room.
 */
package com.belredex.allysian.ui.chat_v2;

import com.belredex.allysian.data.db.MessageEntity;
import com.belredex.allysian.data.db.relation.SingleChatsInfo;
import com.belredex.allysian.data.entities.UserEntity;

import java.util.List;

public interface IMainChatPresenter {
    void bindView(IMainChatView view);
    void unbind();
    void refresh();

    void tabSelected(Object tab);

    void processChatCreateClick();

    void processSmartChatCreate();

    void openChatDetails(MessageEntity message);
    void getChatRoomsNotEmptyState(boolean isToBroadcast);
    void createBroadcastChat(List<UserEntity> selectedContacts, String groupName, String description, List<Integer> deletedUserIds, String imagePath);
    void getContactsWithEmptyState();
    void leaveChatRoom(SingleChatsInfo chatRoom);
    void explodeChatRoom(SingleChatsInfo chatRoom);
    void deleteChatRoom(SingleChatsInfo chatRoom);

}
