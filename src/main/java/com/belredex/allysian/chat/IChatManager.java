/*
 * Declares the chat operations the app runs on the Applozic SDK. These cover setup and login,
 * event subscription and sync, and opening one-to-one, group and broadcast conversations. They
 * also cover group membership, names and metadata, blocking users, leaving or exploding groups,
 * and deleting history. Nearly every method returns void, so results come back through the
 * callback objects passed in or registered with setActionCallback. getGroupInfo is the only method
 * that returns data directly.
 */
package com.belredex.allysian.chat;

import android.app.Activity;
import android.content.Context;

import com.applozic.mobicomkit.feed.ChannelFeed;
import com.applozic.mobicommons.people.channel.Channel;
import com.applozic.mobicommons.people.contact.Contact;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.db.relation.SingleChatsInfo;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.chat_v2.group_info.UpdateGroupCallBack;

import java.util.List;
import java.util.Map;

public interface IChatManager {
    void initApplozicChat(String applicationKey);

    void performLogin(UserDBEntity userEntity);

    void setActionCallback(ChatManager.ActionCallback actionCallback);

    void createUser(UserEntity user);

    ChannelFeed getGroupInfo(String groupId);

    void subscribeOnEvents();

    void unSubscribe();

    void syncData();

    /**
     * The three deleteHistory overloads name the conversation in different ways: by numeric chat
     * id, by a stored chat summary or by an SDK contact.
     */
    void deleteHistory(Integer chatId);

    void deleteHistory(SingleChatsInfo chatsInfo);

    void deleteHistory(Contact contact);

    void logout();

    void updateGroupName(Channel group, UpdateGroupCallBack updateGroupCallBack);

    void openChatByNotification(String id);

    void updateChannelMetadata(Map<String, String> metadata, Channel channel, UpdateGroupCallBack updateGroupCallBack);

    void blockUser(String toUserId, Context context, boolean block);

    void openOneToOneChat(Contact contact);

    void openOneToOneChat(UserEntity user);

    void openOneToOneChat(String toUserId);

    void openGroupChat(Integer groupId, String title, String currentUser);

    void openBroadcast(Integer groupId, String title, String currentUser);

    void getGroupMembers(String groupId);

    /**
     * Membership changes take a list of member ids and the numeric group id, and report back
     * through ManageUserCallback.
     */
    void addMemberToGroup(List<String> memberId, int groupId, ChatManager.ManageUserCallback refreshListCallback);

    void removeUserFromGroup(List<String> memberId, int groupId, ChatManager.ManageUserCallback refreshListCallback);

    /**
     * The result arrives through GroupCreateCallback as a success flag plus the created group's
     * info, not as a return value.
     */
    void createGroup(Activity context, String title, List<UserEntity> listPeoples, GroupCreateCallback callback);

    void leaveGroup(SingleChatsInfo singleChatsInfo);

    void leaveGroup(String userId);

    void explodeGroup(SingleChatsInfo singleChatsInfo);

    void explodeGroup(String userId);

    void confirmInviteInGroup(String inviteId, String toUserId, final String roomId, ChatManager.BaseCallback callback);
}
