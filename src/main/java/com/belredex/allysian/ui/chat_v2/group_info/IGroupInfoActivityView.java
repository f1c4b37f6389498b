/*
 * Screen contract that the group info presenter drives: member data, paged search results, lock
 * and mute state, errors, tags and navigation requests; the presenter also takes its context from
 * this view.
 */
package com.belredex.allysian.ui.chat_v2.group_info;

import com.applozic.mobicommons.people.channel.Channel;
import com.applozic.mobicommons.people.contact.Contact;
import com.belredex.allysian.chat.models.MemberModel;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.MvpView;

import java.util.List;

public interface IGroupInfoActivityView extends MvpView {
    void setGroupInfo(MemberModel memberModel);

    void setMembersList(MemberModel memberModel);

    /**
     * isHasMorePages is true when the server response had a non-null next field.
     */
    void updateParticipantList(List<UserEntity> userEntityList, boolean isHasMorePages);

    void groupNameUpdated();

    void updateChannelInfo(Channel channel);

    void setLockChat();

    void setUnLockChat();

    /**
     * Receives the lock flag from chatIsLocked unchanged.
     */
    void addContactIsEnable(boolean isLock);

    void showLoadingContactsError(Throwable e);

    void finish();

    void showLoadingProgress();

    void hideLoadingProgress();

    void setAdminInfo(Contact adminContact, Channel channel);

    /**
     * True after a successful mute or a failed unmute, false after a failed mute or a successful
     * unmute.
     */
    void isDND(boolean isDND);

    void openAddContacts(ChatRoomItem roomItem);

    /**
     * The group info presenter always passes an empty groupId.
     */
    void showTagList(List<Tags> tags, String tagOperator, String groupId);
}
