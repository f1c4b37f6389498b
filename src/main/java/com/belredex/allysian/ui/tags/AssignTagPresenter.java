/*
 * Loads contacts and assigns tags for the assign-tag screen, reporting back through the nested
 * View interface. callContacts fetches the current user's contacts on an io thread and stores them
 * in userList with every selection cleared. getIntentData stores the tags from the launching
 * intent, and the UI ticks entries by setting isSelected on those same objects. callAssignTags
 * sends the ticked user ids with the stored tag ids, reloads the tags and hands both to the view.
 * searchTabs and getIntentUsers filter or merge userList and push the result back to the view.
 */
package com.belredex.allysian.ui.tags;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.AssignTagRequest;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.domain.repository.ContactsRepository;
import com.belredex.allysian.domain.repository.TagsRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.tags.edit.UserAdapter;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class AssignTagPresenter extends Presenter<AssignTagPresenter.View> {

    private TagsRepository tagsRepository;
    private ContactsRepository contactsRepository;
    /**
     * Full contact list from the last non-empty response; it stays null until then and is shared
     * with the view through getUserList.
     */
    private List<UserEntity> userList;
    /**
     * Tags from the launching intent; callAssignTags reads their ids.
     */
    private List<Tags> tags;

    AssignTagPresenter(TagsRepository tagsRepository, ContactsRepository contactsRepository) {
        this.tagsRepository = tagsRepository;
        this.contactsRepository = contactsRepository;
    }

    void callContacts() {
        // The view is captured once. Both callbacks use this reference, not whatever is bound when
        // they run; unbinding it cancels the request.
        final View view = view();
        if (view != null) {
            view.showLoadingUserUi();
        }
        Subscription subscription = contactsRepository.getContacts(getUserId()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(contactsResponse -> {
                // An empty or missing result leaves userList as it was, so the view gets the
                // previous list or, on the first load, an empty one.
                if (contactsResponse.results != null && contactsResponse.results.size() > 0) {
                    userList = contactsResponse.results;
                    for(UserEntity entity : userList){
                        entity.isSelected = false;
                    }
                }
                if (view != null) {
                    view.showContentUsersUi(userList != null ? userList : new ArrayList<UserEntity>());
                }
            }, error -> {
                if (view != null) {
                    Toast.makeText(view.getContext(), R.string.message_error_load_user
                            , Toast.LENGTH_SHORT).show();
                    view.showErrorUsersUi(error);
                }
            });
        if (view != null) subscriptions.add(subscription);
    }

    void callAssignTags(List<UserEntity> userList) {
        // Walks the given list once, keeping ids for the request and entities for the result
        // screen; with nothing ticked, both lists are empty.
        List<String> userIdSelected = new ArrayList<>();
        final List<UserEntity> userSelected = new ArrayList<>();
        for(UserEntity entity :userList){
            if(entity.isSelected){
                userIdSelected.add(entity.user_id);
                userSelected.add(entity);
            }
        }

        List<Integer> tagIdSelected = new ArrayList<>();
        for(Tags tagsEntity :tags){
            tagIdSelected.add(tagsEntity.tagId);
        }

        final View view = view();
        if (view != null) {
            view.showLoadingUserUi();
        }
        // The tag reload runs only after the assign call succeeds. A failure in either step goes
        // to the error callback, which shows a toast and hides the spinner.
        tagsRepository.callAssignTag(new AssignTagRequest(userIdSelected, tagIdSelected))
                .flatMap(assignResponse -> tagsRepository.getTags(getUserId()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getProfileLists -> {
                if (view != null) {
                    view.showAssignTagUi(userSelected, getProfileLists.results);
                }
            }, error -> {
                if (view != null) {
                    Toast.makeText(view.getContext(), R.string.assign_tag_error_add_assign_tags
                            , Toast.LENGTH_SHORT).show();
                    view.showErrorUsersUi(error);
                }
            });
    }

    public void getIntentData(Intent intent) {
        View view = view();
        Bundle bundle = intent.getExtras();
        // Without the key, tags keeps its earlier value.
        if (bundle != null && bundle.containsKey("arg_tag_obj")) {
            tags = Parcels.unwrap(bundle.getParcelable("arg_tag_obj"));
            if(view != null && tags != null) {
                view.showTagIntentUi(tags);
            }
        }
    }

    public void getIntentUsers(Intent intent) {
        View view = view();
        if(view != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey("arg_user_obj")) {
                List<UserEntity> userListResult = Parcels.unwrap(bundle.getParcelable("arg_user_obj"));
                if (userList != null) {
                    // Entries are matched with indexOf, so by UserEntity.equals, and replaced in
                    // place by the returned objects, which carry their own tick state. Returned
                    // users that are not in userList are dropped.
                    for (UserEntity entity : userListResult) {
                        int index = userList.indexOf(entity);
                        if (index != -1) {
                            userList.set(index, entity);
                        }
                    }
                }
                if (userList != null && view != null) {
                    view.showContentUsersUi(userList);
                }
            }
        }
    }

    public void searchTabs(CharSequence charSequence){
        List<UserEntity> contactEntityList = new ArrayList<>();
        if (userList != null && userList.size() > 0) {
            for (UserEntity entity : userList) {
                // Matches a case-insensitive substring of first name, space, last name: the query
                // "n sm" matches "Ann Smith", and an empty query matches all.
                String fullName = String.format("%s %s", entity.first_name, entity.last_name);
                if (fullName.toLowerCase().contains(charSequence.toString().toLowerCase())){
                    // The result holds the same objects as userList, so ticking a filtered entry
                    // also ticks it in the full list.
                    contactEntityList.add(entity);
                }
            }
        }
        View view = view();
        if(view != null) {
            view.showContentUsersUi(contactEntityList);
        }
    }

    public List<UserEntity> getUserList() {
        return userList;
    }

    /**
     * Builds a new list of the ticked entries in userList order.
     */
    public List<UserEntity> getUserListSelected(){
        List<UserEntity> userListSelected = new ArrayList<>();
        for(UserEntity entity :userList){
            if(entity.isSelected){
                userListSelected.add(entity);
            }
        }
        return userListSelected;
    }

    @Nullable
    private String getUserId() {
        // Null when no user is stored locally; that null is passed as it is to the repositories.
        UserDBEntity user = UserDBEntity.get();
        return user != null ? user.user_id : null;
    }

    /**
     * Also a UserAdapter.Listener, so the activity, which is passed to the adapter as its
     * listener, satisfies both.
     */
    interface View extends MvpView, UserAdapter.Listener {
        void showContentUsersUi(@NonNull List<UserEntity> users);

        void showAssignTagUi(@NonNull List<UserEntity> users, @NonNull List<Tags> tags);

        void showTagIntentUi(@NonNull List<Tags> tags);

        void showLoadingUserUi();

        void showErrorUsersUi(@NonNull Throwable error);
    }
}
