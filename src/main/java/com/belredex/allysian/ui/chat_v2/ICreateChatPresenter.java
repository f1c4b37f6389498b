/*
 * Contract for the chat-creation presenter: bind a view, load contacts by page, create a chat from
 * selected users, then unbind.
 */
package com.belredex.allysian.ui.chat_v2;

import com.belredex.allysian.data.entities.UserEntity;

import java.util.List;

public interface ICreateChatPresenter {
    void bindView(ICreateChatView view);
    void createChatWithUUIDS(List<UserEntity> userEntities, String groupName);
    void unbindView();
    void getContacts(int page);
}
