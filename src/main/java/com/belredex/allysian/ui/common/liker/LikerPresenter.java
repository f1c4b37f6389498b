/*
 * Loads the users who liked an activity and starts one-to-one chats for the liker screen.
 * loadUsers reads a user id and an activity id from the launch extras. It fetches likers from the
 * user activities repository off the main thread and reports loading, content or error through
 * View. checkExistRoom shows a user-level progress indicator and hands the first chosen user to
 * the chat manager.
 */
package com.belredex.allysian.ui.common.liker;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.belredex.allysian.chat.IChatManager;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.ChatRoomsDataRepository;
import com.belredex.allysian.domain.repository.user.UserActivitiesRepository;
import com.belredex.allysian.ui.base.Presenter;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LikerPresenter extends Presenter<LikerPresenter.View> {

    private UserActivitiesRepository userActivitiesRepository;
    private ChatRoomsDataRepository chatRoomsRepository;
    private IChatManager chatManager;

    @Inject
    public LikerPresenter(UserActivitiesRepository userActivitiesRepository,
                          ChatRoomsDataRepository chatRoomsRepository,
                          IChatManager chatManager) {
        this.userActivitiesRepository = userActivitiesRepository;
        this.chatRoomsRepository = chatRoomsRepository;
        this.chatManager = chatManager;
    }

    /**
     * Both "arg_user_id" and "arg_activity_id" must be present; otherwise, or when extras is null,
     * the error UI is shown without any request.
     */
    public void loadUsers(Bundle extras) {
        // Read once, so callbacks go to this instance or are dropped if it was null at call time.
        View view = view();
        if (extras != null && extras.containsKey("arg_user_id") && extras.containsKey("arg_activity_id")) {

            String userId = extras.getString("arg_user_id");
            String activityId = extras.getString("arg_activity_id");

            subscriptions.add(
                    userActivitiesRepository.getActivityLikers(userId, activityId)
                            .subscribeOn(Schedulers.io())
                            .doOnSubscribe(() -> {
                                if (view != null) {
                                    view.showLoadingUi();
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                if (view != null) {
                                    // Only the response's users list reaches the view.
                                    view.showContentUi(response.users);
                                }
                            }, e -> {
                                if (view != null) {
                                    view.showErrorUi();
                                }
                            })
            );
        } else if (view != null) {
            view.showErrorUi();
        }
    }

    /**
     * users must hold at least one entry, and only the first is opened as a one-to-one chat.
     */
    public void checkExistRoom(String roomMode, List<UserEntity> users) {
        final View view = view();
        if (view != null) {
            view.showLoadingUserUi();
        }
        chatManager.openOneToOneChat(users.get(0));
    }

    /**
     * LikerActivity implements this interface, and LikerHolder also uses it to report chat taps
     * through onChatIconClick.
     */
    public interface View {

        void showLoadingUi();

        void showContentUi(@NonNull List<UserEntity> data);

        void showErrorUi();

        void openChatRoom(ChatRoomItem chatRoom);

        void showChatErrorMessage();

        void showLoadingUserUi();

        void hideLoadingUserUi();

        void onChatIconClick(UserEntity user);
    }
}
