/*
 * Drives the tag details screen. getIntentData reads the tag, the tag list, the profile flag and
 * any preset users from the launching intent. callUsers then pages users with that tag from the
 * server into the shared users list. nextPageToLoad and isLoadingUsers let loadMoreUsers fire only
 * when another page exists and no request is running. searchTabs filters the loaded users by full
 * name on the device, and checkExistRoomWith asks the server for a tag-based broadcast or group
 * chat, which the chat manager then opens. Network work runs on the io scheduler, results arrive
 * on the Android main thread, and callbacks null-check the view captured when the call began.
 */
package com.belredex.allysian.ui.tags.details;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.chat.IChatManager;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.SmartBroadcastChatRequest;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TagDetailsPresenter extends Presenter<TagDetailsPresenter.View> {

    private ServerAPI serverAPI;
    private List<Tags> listTag;
    private Tags tags;
    /**
     * Set from the "is_profile" intent extra; stays false when that extra is absent.
     */
    private boolean isProfile = false;
    /**
     * Page for the next users request: 0 before the first load, incremented after each page whose
     * response has a next link, and -1 once the last page has arrived.
     */
    private int nextPageToLoad;
    /**
     * True while a users request is in flight, so loadMoreUsers does not start an overlapping
     * request.
     */
    private boolean isLoadingUsers;
    /**
     * Holds every page fetched by callUsers; searchTabs filters it without changing it, and
     * getIntentData can replace it with a list from the intent.
     */
    private List<UserEntity> users;
    private IChatManager chatManager;

    @Inject
    public TagDetailsPresenter(IChatManager chatManager) {
        // Only chatManager is injected; serverAPI is taken from the Dependencies locator.
        serverAPI = Dependencies.getServerAPI();
        this.chatManager = chatManager;
        this.users = new ArrayList<>();
    }

    interface View extends MvpView {
        void showContentEditTagNameUi();

        void showDataIntentEditTagUi(@NonNull List<UserEntity> users, String tagName);

        void showTagsUi(@NonNull Tags tags);

        void showContentUsersUi(@NonNull List<UserEntity> users);

        void showLoadingDialog();

        void hideLoadingDialog();

        void showDoneAddTag();

        void showErrorMessage(Throwable error);

        void openChatRoom(ChatRoomItem chatRoomItem);

        void updateUsersCount(int count);

        void showLoadingUserUi();

        void showErrorUsersUi(@NonNull Throwable throwable);
    }

    /**
     * Needs a positive page counter, so it does nothing before the first callUsers (counter 0) or
     * after the last page (counter -1).
     */
    void loadMoreUsers() {
        if (nextPageToLoad > 0 && !isLoadingUsers) {
            callUsers();
        }
    }

    void checkExistRoomWith(List<UserEntity> matchedUsers, String roomMode, String roomName, List<Integer> tagIds, String tagOperator) {
        final String finalRoomMode;

        if (RoomMode.BROADCAST.getValue().equals(roomMode)) {
            finalRoomMode = "broadcast";
        } else if (RoomMode.GROUP.getValue().equals(roomMode)) {
            finalRoomMode = "smart";
        } else {
            finalRoomMode = null;
        }

        // Captured once for all callbacks; if it is null the request still runs, but no dialog
        // shows and a success does not open the chat, because openGroupChat sits inside the view
        // check.
        final TagDetailsPresenter.View view = view();

        SmartBroadcastChatRequest broadcastChatRequest = new SmartBroadcastChatRequest(tagIds, tagOperator, roomName, finalRoomMode);
        serverAPI.createSmartBroadcastChat(broadcastChatRequest)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (view != null) view.showLoadingDialog();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view != null) {
                        view.hideLoadingDialog();
                        // Only a non-null response whose status is exactly "success" opens the new
                        // group by id and name; any other status just closes the dialog.
                        if (response != null && "success".equals(response.getStatus())) {
                            chatManager.openGroupChat(response.getResponse().getGroupId(), response.getResponse().getGroupName(), null);
                        }
                    }
                }, e -> {
                    if (view != null) {
                        view.hideLoadingDialog();
                        view.showErrorMessage(e);
                    }
                });
    }

    /**
     * Removes every entry whose title equals the current tag's title. Walking backwards keeps the
     * indexes valid; e.g. titles [A, B, A] with current A remove index 2 and then 0, leaving [B].
     */
    void removeTagFromList() {
        if (tags != null && listTag != null && listTag.size() > 0) {
            for (int i = listTag.size() - 1; i >= 0; i--) {
                if (listTag.get(i).title.equals(tags.title)) listTag.remove(i);
            }
        }
    }

    void callUsers() {
        final TagDetailsPresenter.View view = view();
        // Nothing is requested until a tag has been read from the intent.
        if (tags != null) {
            if (view != null) view.showLoadingUserUi();
            isLoadingUsers = true;
            // A counter of 0 means nothing has loaded yet, so the first request asks for page 1.
            if (nextPageToLoad == 0) nextPageToLoad = 1;
            serverAPI.getUsers(getUserId(), String.valueOf(tags.tagId), nextPageToLoad)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                isLoadingUsers = false;
                if (users == null) users = new ArrayList<>();
                // Pages are appended, so the view always gets the whole accumulated list rather
                // than only the new page.
                users.addAll(response.results);
                // Example: page 1 with a next link moves the counter to 2; page 2 without one sets
                // -1, which stops loadMoreUsers.
                if(response.next != null) {
                    nextPageToLoad++;
                } else {
                    nextPageToLoad = -1;
                }
                if (view != null) {
                    // count is the server's total, so it can exceed users.size() while pages
                    // remain.
                    view.updateUsersCount(response.count);
                    view.showContentUsersUi(users);
                }
            }, e -> {
                // The counter is left unchanged on error, so the next loadMoreUsers retries the
                // same page.
                isLoadingUsers = false;
                if (view != null) {
                    Toast.makeText(view.getContext(), R.string.message_not_get_user, Toast.LENGTH_SHORT).show();
                    view.showErrorUsersUi(e);
                }
            });
        }
    }

    /**
     * Case-insensitive substring match on "first last"; e.g. "n sm" matches "John Smith", and an
     * empty constraint matches every loaded user. Only pages already loaded are searched.
     */
    public void searchTabs(CharSequence constraint) {
        List<UserEntity> filteredUsers = new ArrayList<>();
        if (users != null && users.size() > 0) {
            for (UserEntity userEntity : users) {
                String fullName = String.format("%s %s", userEntity.first_name, userEntity.last_name);
                if (fullName.toLowerCase().contains(constraint.toString().toLowerCase())) {
                    filteredUsers.add(userEntity);
                }
            }
        }
        // update UI
        View view = view();
        if (view != null) {
            view.showContentUsersUi(filteredUsers);
        }
    }

    public List<Tags> getListTag() {
        return listTag;
    }

    public boolean isProfile() {
        return isProfile;
    }

    public void getIntentData(Intent intent) {
        View view = view();
        // Nothing is read when the view is detached or the intent has no extras; each key is
        // optional and checked on its own.
        if (view != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("arg_tag_obj")) {
                    // The tag extras are Parceler-wrapped, so they are unwrapped before use.
                    tags = Parcels.unwrap(bundle.getParcelable("arg_tag_obj"));
                    if (tags != null) {
                        view.showTagsUi(tags);
                    }
                }
                if (bundle.containsKey("arg_list_tag_obj")) {
                    listTag = Parcels.unwrap(bundle.getParcelable("arg_list_tag_obj"));
                }
                if (bundle.containsKey("is_profile")) {
                    isProfile = bundle.getBoolean("is_profile");
                }


                if(bundle.containsKey("arg_user_obj")) {
                    // The title defaults to empty; a non-empty "arg_title" also overwrites the
                    // current tag's title before the edit UI is shown.
                    String title = "";
                    if(bundle.containsKey("arg_title")) {
                        title = bundle.getString("arg_title");
                    }
                    // Replaces any users already held with the list passed in.
                    users = Parcels.unwrap(bundle.getParcelable("arg_user_obj"));


                    if(users != null) {
                        if(tags != null && !TextUtils.isEmpty(title)) tags.title = title;
                        view.showDataIntentEditTagUi(users, title);
                    }
                }

                // Drops the given profile user from users by UserEntity equality and redisplays
                // the list.
                if (bundle.containsKey("arg_profile_user_obj")) {
                    UserEntity userEntity = Parcels.unwrap(bundle.getParcelable("arg_profile_user_obj"));
                    if(userEntity != null) {
                        users.remove(userEntity);
                        view.showContentUsersUi(users);
                    }
                }

                if (bundle.containsKey("arg_profile_user_obj")) {
                    UserEntity userEntity = Parcels.unwrap(bundle.getParcelable("arg_profile_user_obj"));
                    if(userEntity != null) {
                        users.remove(userEntity);
                        view.showContentUsersUi(users);
                    }
                }
            }
        }
    }

    /**
     * Returns the stored user's id, or null when there is no user record; callUsers passes it to
     * getUsers.
     */
    @Nullable
    private String getUserId() {
        String userId = null;
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity != null) userId = userDBEntity.user_id;
        return userId;
    }

    public List<UserEntity> getUsers() {
        return users;
    }

    public Tags getTags() {
        return tags;
    }

    public void openOneToOneChat(UserEntity entity) {
        chatManager.openOneToOneChat(entity);
    }
}
