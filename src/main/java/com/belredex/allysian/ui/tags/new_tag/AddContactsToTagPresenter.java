/*
 * Runs the second step of tag creation: it loads the user's contacts, lets the screen filter and
 * select them, and creates a tag from the chosen users. It may then open a chat room. callContacts
 * fills userList, the list that searchUsers, getIntentUsers and getUserListSelected all work on.
 * createNewTag and createNewTagWith send the same "Private" tag request through the tags
 * repository. On success they either report the new tag to the screen or ask the server whether a
 * matching room already exists, then open that room or a locally built one. Every network call
 * runs on the io scheduler and delivers its result on the Android main thread.
 */
package com.belredex.allysian.ui.tags.new_tag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.ExistChatRoomRequest;
import com.belredex.allysian.data.api.models.NewTagRequest;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.domain.repository.ContactsRepository;
import com.belredex.allysian.domain.repository.TagsRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.tags.edit.UserAdapter;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class AddContactsToTagPresenter extends Presenter<AddContactsToTagPresenter.View> {

    /**
     * Tag list passed in by the launching activity; filled only by getIntentTag and only read back
     * through getTagsList.
     */
    private List<Tags> tagsList;
    /**
     * Contacts last loaded by callContacts; stays null until a non-empty result arrives, and each
     * user's isSelected flag is the selection state.
     */
    private List<UserEntity> userList;

    private TagsRepository tagsRepository;
    private ContactsRepository contactsRepository;
    private ServerAPI serverAPI = Dependencies.getServerAPI();
    /**
     * Last tag built by createNewTagWith from a response that carried a tag; other callers can
     * read it afterwards.
     */
    Tags newTags;

    /**
     * Also extends the user adapter's listener, so the adapter's callbacks go to the same screen
     * this presenter drives.
     */
    interface View extends MvpView, UserAdapter.Listener {

        void showDoneUi(Tags tags);

        void showErrorUsersUi(@NonNull Throwable error);

        void showErrorMessage(Throwable error);

        void showContentUsersUi(@NonNull List<UserEntity> user);

        void showDataIntentUi(@NonNull String name);

        void showLoadingUserUi();

        void hideLoadingUserUi();

        void showLoadingDialog();

        void hideLoadingDialog();

        void openChatRoom(ChatRoomItem chatRoomItem);

        void openChatRoomWith(ChatRoomItem chatRoomItem);
    }

    AddContactsToTagPresenter(ContactsRepository contactsRepository, TagsRepository tagsRepository) {
        this.tagsRepository = tagsRepository;
        this.contactsRepository = contactsRepository;
    }

    /**
     * Fetches the contact book for the stored user id and shows it. The view is read once up
     * front, and both callbacks use that same reference.
     */
    void callContacts() {
        View view = view();
        if (view != null) {
            view.showLoadingUserUi();
        }
        contactsRepository.getContacts(getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contactBook -> {
                    // An empty or missing result leaves any earlier userList in place, so a reload
                    // that returns nothing still shows the previous contacts.
                    if (contactBook.results != null && contactBook.results.size() > 0) {
                        userList = contactBook.results;
                        for (UserEntity user : userList) {
                            // Clears selection on every freshly loaded contact so no earlier
                            // choice carries over into this screen.
                            user.isSelected = false;
                        }
                    }
                    if (view != null) {
                        view.hideLoadingUserUi();
                        // The loading indicator is hidden even when nothing is shown; with no
                        // contacts ever loaded the list is simply not updated.
                        if (userList != null && userList.size() > 0) {
                            view.showContentUsersUi(userList);
                        }
                    }
                }, e -> {
                    if (view != null) {
                        Toast.makeText(view.getContext(), R.string.message_not_get_user, Toast.LENGTH_SHORT).show();
                        view.showErrorUsersUi(e);
                    }
                });
    }

    /**
     * Creates the tag and then either opens a room (non-empty type) or saves the title and reports
     * the tag as done (empty type).
     */
    void createNewTag(String title, List<UserEntity> userList, String type) {
        NewTagRequest newTagRequest = new NewTagRequest();
        newTagRequest.title = title;
        newTagRequest.users = DataMapper.getUserIds(userList);
        // The request type is always "Private"; the type argument only selects the follow-up step
        // after the tag is created.
        newTagRequest.type = "Private";

        View view = view();

        if (view != null) {
            // The offline check only runs when a view is bound; without a view the request is sent
            // anyway.
            if (!CommonUtils.isNetworkOnline(view.getContext())) {
                Toast.makeText(view.getContext(), R.string.errors_connection, Toast.LENGTH_SHORT).show();
                view.hideLoadingDialog();
                return;
            }
        }
        tagsRepository.createNewTag(getUserId(), newTagRequest)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (view != null) {
                        view.showLoadingDialog();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newTagResponse -> {

                    if (view != null) {
                        // With a type, the dialog stays up until checkExistRoom's own callbacks
                        // hide it.
                        if (!TextUtils.isEmpty(type)) {
                            checkExistRoom(type, userList, title);
                        } else {
                            // Stores the new title under the "PRE_CREATED_TAG" preference before
                            // reporting success.
                            FileUtils.setStringPreference(view.getContext(),
                                    "PRE_CREATED_TAG", title);
                            view.hideLoadingDialog();
                            Tags tags = new Tags();
                            tags.title = newTagResponse.tag.title;
                            tags.tagId = newTagResponse.tag.tag_id;
                            tags.type = newTagResponse.tag.type;
                            tags.userCount = newTagResponse.tag.user_count;
                            view.showDoneUi(tags);
                        }
                    }
                }, e -> {
                    if (view != null) {
                        Toast.makeText(view.getContext(), R.string.message_error_create_tag, Toast.LENGTH_SHORT).show();
                        view.showErrorUsersUi(e);
                        view.hideLoadingDialog();
                    }
                });
    }

    /**
     * Asks the server for an existing room with these users and opens it, or builds a new room
     * item locally if none is returned.
     */
    private void checkExistRoom(String type, List<UserEntity> userList, String title) {
        UserDBEntity user = UserDBEntity.get();
        View view = view();
        // Returns without any request when there is no stored user, no bound view, or no users to
        // put in the room.
        if (user == null || view == null || userList.isEmpty()) {
            return;
        }
        String userId = user.user_id;
        serverAPI.checkRoomExist(userId, new ExistChatRoomRequest(type, DataMapper.getUserIds(userList)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.hideLoadingDialog();
                    // A non-null response is treated as an existing room and opened as returned.
                    if (response != null) {
                        view.openChatRoom(response.room);
                    } else {
                        // A single user with the one-to-one mode value gets a direct room, for
                        // example one selected contact; two contacts, or one in another mode, get
                        // a room built from the list, type and title.
                        if (userList.size() == 1 && type.equals(RoomMode.ONE_TO_ONE.getValue())) {
                            view.openChatRoom(ChatRoomItem.createRoomWith(userList.get(0)));
                        } else {
                            view.openChatRoom(ChatRoomItem.createRoomWith(userList, type, title));
                        }
                    }
                }, e -> {
                    view.showErrorMessage(e);
                    view.hideLoadingDialog();
                });
    }

    /**
     * Reads the tag name and the existing tag list from the extras of the hosting activity's
     * intent.
     */
    void getIntentTag() {
        View view = view();
        if (view != null) {
            // Assumes the view's context is an Activity; any other context fails this cast.
            Activity activity = (Activity) view.getContext();
            Intent intent = activity.getIntent();
            Bundle extras = intent.getExtras();
            if (extras != null) {
                if (extras.containsKey("name_tag")) {
                    String nameTag = extras.getString("name_tag");
                    if (nameTag != null) {
                        view.showDataIntentUi(nameTag);
                    }

                    // The tag list is only read when "name_tag" is also present, because this
                    // check is nested inside that one.
                    if (extras.containsKey("arg_list_tag_obj")) {
                        tagsList = Parcels.unwrap(extras.getParcelable("arg_list_tag_obj"));
                    }
                }
            }
        }
    }

    public List<Tags> getTagsList() {
        return tagsList;
    }

    /**
     * Filters the loaded contacts by a case-insensitive substring of "first last". For example, "n
     * l" matches "Ann Lee", and empty text matches everyone.
     */
    void searchUsers(CharSequence text) {
        List<UserEntity> userList = new ArrayList<>();
        if (this.userList != null && this.userList.size() > 0) {
            for (UserEntity user : this.userList) {
                String fullName = String.format("%s %s", user.first_name, user.last_name);
                if (fullName.toLowerCase().contains(text.toString().toLowerCase()))
                    userList.add(user);
            }
        }
        //search user
        View view = view();
        if (view != null) {
            view.showContentUsersUi(userList);
        }
    }

    public List<UserEntity> getUserList() {
        return userList;
    }

    /**
     * Returns a new list holding only the entries whose isSelected flag is set; the input list
     * must not be null and is not changed.
     */
    public List<UserEntity> getUserListSelected(List<UserEntity> list) {
        List<UserEntity> userSelected = new ArrayList<>();
        for (UserEntity user : list) {
            if (user.isSelected) {
                userSelected.add(user);
            }
        }
        return userSelected;
    }

    /**
     * Merges users returned from another screen into userList, so their selection changes replace
     * the matching entries, then redraws the list.
     */
    public void getIntentUsers(Intent intent) {
        View view = view();
        if (view != null) {
            Bundle extras = intent.getExtras();
            if (extras != null && extras.containsKey("arg_user_obj")) {
                List<UserEntity> userList = Parcels.unwrap(extras.getParcelable("arg_user_obj"));
                if (userList != null && this.userList != null) {
                    //update user selected
                    for (UserEntity user : userList) {
                        // Matching relies on UserEntity's equals; returned users with no match are
                        // dropped rather than added.
                        int index = this.userList.indexOf(user);
                        if (index != -1) {
                            this.userList.set(index, user);
                        }
                    }
                }

                if (this.userList != null) {
                    //refresh user adapter ui
                    view.showContentUsersUi(this.userList);
                }
            }
        }
    }

    /**
     * Id of the locally stored user, or null when none is stored; callers pass it to the
     * repositories as is.
     */
    @Nullable
    private String getUserId() {
        UserDBEntity user = UserDBEntity.get();
        return user == null ? null : user.user_id;
    }

    /**
     * Same tag request as createNewTag, but it keeps the created tag, checks the participant limit
     * before opening a room, and asks for the room together with the tag.
     */
    void createNewTagWith(String title, List<UserEntity> userList, String type) {
        NewTagRequest newTagRequest = new NewTagRequest();
        newTagRequest.title = title;
        newTagRequest.users = DataMapper.getUserIds(userList);
        newTagRequest.type = "Private";

        View view = view();

        if (view != null) {
            if (!CommonUtils.isNetworkOnline(view.getContext())) {
                Toast.makeText(view.getContext(), R.string.errors_connection, Toast.LENGTH_SHORT).show();
                view.hideLoadingDialog();
                return;
            }
        }
        tagsRepository.createNewTag(getUserId(), newTagRequest)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (view != null)
                        view.showLoadingDialog();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newTagResponse -> {

                    if (view != null) {
                        Tags tags = new Tags();
                        // If the response carries no tag, the Tags object stays unfilled and is
                        // still used by both branches below.
                        if (newTagResponse != null && newTagResponse.tag != null) {
                            tags.title = newTagResponse.tag.title;
                            tags.tagId = newTagResponse.tag.tag_id;
                            tags.type = newTagResponse.tag.type;
                            tags.userCount = newTagResponse.tag.user_count;
                            newTags = tags;
                        }
                        if (!TextUtils.isEmpty(type)) {
                            // Compares the tag's user count with the white-label chat participant
                            // limit. With a limit of 50, a tag of 50 users opens the room check
                            // and 51 shows the limit dialog instead.
                            int countUsers = tags.userCount;
                            int countMaxUser = WhiteLabelSettingActivity.whiteLabelSettingPresenter.getWLData().chat_max_participants.value;
                            if (countUsers <= countMaxUser) {
                                // Passes the new tag's id with the add option "OR" so the server
                                // looks up the room by both users and tag.
                                checkExistRoomWith(type, userList, title, tags, "OR");
                            } else {
                                view.hideLoadingDialog();
                                DialogFactory.showConfirmDialog(view.getContext(),
                                        view.getContext().getString(R.string.toast_header_total_users),
                                        view.getContext().getString(R.string.toast_content_total_users_limit,
                                                WhiteLabelSettingActivity.whiteLabelSettingPresenter.getWLData().chat_max_participants.value),
                                        null).show();
                            }
                        } else {
                            // With no type, the title is saved and the tag is reported as done,
                            // just as in createNewTag.
                            FileUtils.setStringPreference(view.getContext(),
                                    "PRE_CREATED_TAG", title);
                            view.hideLoadingDialog();
                            view.showDoneUi(tags);
                        }
                    }
                }, e -> {
                    if (view != null) {
                        Toast.makeText(view.getContext(), R.string.message_error_create_tag, Toast.LENGTH_SHORT).show();
                        view.showErrorUsersUi(e);
                        view.hideLoadingDialog();
                    }
                });
    }

    /**
     * Like checkExistRoom, but the request also carries the tag id list and add option, and rooms
     * are opened through openChatRoomWith.
     */
    private void checkExistRoomWith(String type, List<UserEntity> userList, String title, Tags tags, String addOption) {
        UserDBEntity user = UserDBEntity.get();
        View view = view();
        if (user == null || view == null || userList.isEmpty()) {
            return;
        }

        String userId = user.user_id;

        // Sends an empty tag id list when no tag is given, or one id otherwise.
        List<Integer> tagIds = new ArrayList<>();
        if (tags != null) {
            tagIds.add(tags.tagId);
        }
        // Shows the loading dialog again on subscription; it may already be visible from the tag
        // request.
        serverAPI.checkRoomExist(userId, new ExistChatRoomRequest(type, DataMapper.getUserIds(userList), tagIds, addOption))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(view::showLoadingDialog)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.hideLoadingDialog();
                    if (response != null) {
                        view.openChatRoomWith(response.room);
                    } else {
                        if (userList.size() == 1 && type.equals(RoomMode.ONE_TO_ONE.getValue())) {
                            view.openChatRoomWith(ChatRoomItem.createRoomWith(userList.get(0)));
                        } else {
                            view.openChatRoomWith(ChatRoomItem.createRoomWith(userList, type, title));
                        }
                    }
                }, e -> {
                    view.showErrorMessage(e);
                    view.hideLoadingDialog();
                });
    }
}
