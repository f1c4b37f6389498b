package com.belredex.allysian.ui.chat.details.group;

import android.support.annotation.Nullable;

import com.applozic.mobicomkit.channel.service.ChannelService;
import com.applozic.mobicommons.people.channel.Channel;
import com.belredex.allysian.chat.ChatManager;
import com.belredex.allysian.chat.IChatManager;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.di.scope.ActivityScope;
import com.belredex.allysian.domain.repository.ChatRoomsRepository;
import com.belredex.allysian.event_bus.broadcast.ListenerLockChat;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Lists the members of a chat group page by page, removes a member and opens a one-to-one chat.
 */
@ActivityScope
public class ParticipantListPresenter extends Presenter<ParticipantListPresenter.View> {

    private static final int PAGE_SIZE = 30;
    private final ChatRoomsRepository chatRoomsRepository;
    private final IChatManager chatManager;

    @Inject
    public ParticipantListPresenter(ChatRoomsRepository chatRoomsRepository, IChatManager chatManager) {
        this.chatRoomsRepository = chatRoomsRepository;
        this.chatManager = chatManager;
    }

    void getChannelInfo(Integer groupId) {
        View view = view();
        if (view == null) return;
        view.setChannelInfo(ChannelService.getInstance(view.getContext()).getChannelByChannelKey(groupId));
    }

    /**
     * hasNext is true while the response carries a next link; the total counts every member.
     */
    void getListParticipant(String roomId, int page) {
        final View view = view();
        if (view == null) return;
        view.showLoadingProgress();
        subscriptions.add(chatRoomsRepository.getListParticipant(roomId, PAGE_SIZE, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && response.results != null) {
                        view.hideLoadingProgress();
                        view.updateParticipantList(response.results, response.next != null, response.count);
                    } else {
                        showError(view, null);
                    }
                }, throwable -> showError(view, throwable)));
    }

    /**
     * Reloads the first page once the member is gone.
     */
    void removeUserFromGroup(UserEntity user, Integer groupId, String roomId) {
        chatManager.removeUserFromGroup(Collections.singletonList(user.user_id), groupId, new ChatManager.ManageUserCallback() {
            @Override
            public void userAdded() {
            }

            @Override
            public void userRemoved() {
                getListParticipant(roomId, 1);
            }
        });
    }

    /**
     * Opens a one-to-one chat with the first user; the room mode is not needed for that.
     */
    void checkExistRoom(String roomMode, List<UserEntity> users) {
        if (users.isEmpty()) return;
        chatManager.openOneToOneChat(users.get(0));
    }

    private void showError(@Nullable View view, @Nullable Throwable throwable) {
        if (view != null) {
            view.hideLoadingProgress();
            view.showLoadingContactsError(throwable);
        }
    }

    public interface View extends MvpView, ParticipantAdapterNew.Listener, ParticipantAdapterNew.ContactListener,
            ListenerLockChat.ListenerLock {

        void showLoadingProgress();

        void hideLoadingProgress();

        void showLoadingContactsError(Throwable throwable);

        void updateParticipantList(List<UserEntity> participants, boolean isLoadMore, int totalParticipants);

        void openChatRoom(ChatRoomItem item);

        void showErrorMessage(Throwable throwable);

        void setChannelInfo(Channel channelInfo);
    }
}
