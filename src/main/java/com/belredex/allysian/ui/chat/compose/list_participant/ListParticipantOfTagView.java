package com.belredex.allysian.ui.chat.compose.list_participant;

import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.chat.details.group.ParticipantAdapter;

import java.util.List;

/**
 * Screen contract of the participant list of the selected tags.
 */
public interface ListParticipantOfTagView extends MvpView, ParticipantAdapter.Listener,
        ParticipantAdapter.ContactListener, EndlessRecyclerAdapterParticipant.RequestToLoadMoreListener {

    void showLoadingProgress();

    void hideLoadingProgress();

    void updateParticipantList(List<UserEntity> data, boolean canFetchNext, boolean isSearch);

    void showParticipantListError(Throwable throwable);

    void openChatRoom(ChatRoomItem chatRoom);

    void showErrorMessage(Throwable exception);
}
