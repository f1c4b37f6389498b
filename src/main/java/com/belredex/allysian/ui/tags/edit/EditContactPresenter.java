/*
 * Holds the state and server calls for choosing which contacts carry one tag. getIntentData reads
 * the tag and the users selected on entry. searchTabs loads pages of the logged-in user's
 * contacts, marks each entry selected when userSelected contains it, and accumulates the results
 * in userList. View ticks add users to or remove them from userSelected. callEditTagUser compares
 * each loaded user's isSelected flag with the ids that were selected on entry, sends one assign
 * request for newly ticked users and one unassign request per unticked user, and then reports
 * completion or the server's error message to the view.
 */
package com.belredex.allysian.ui.tags.edit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.AssignTagRequest;
import com.belredex.allysian.data.api.models.UnassignTagRequest;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.domain.repository.TagsRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.contacts.EndlessRecyclerAdapterContacts;
import com.belredex.allysian.utils.CommonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

class EditContactPresenter extends Presenter<EditContactPresenter.View> {

    /**
     * The activity implements this; it also takes adapter tick and load-more callbacks through the
     * two extended listeners.
     */
    interface View extends MvpView, EditContactsAdapter.Listener, EndlessRecyclerAdapterContacts.RequestToLoadMoreListener {
        void showContentSearchUsersUi(@NonNull List<UserEntity> userEntityList, boolean isNext);

        void showContentUsersUi(@NonNull List<UserEntity> userEntityList);

        void showErrorUsersUi(@NonNull Throwable e);

        void showLoadingUserUi();

        void showHideProgressUserUi();

        void showLoadingEditTagName();

        void showDoneEditTag();

        void hiddeLoadingEditTagName();
    }

    /**
     * Page size sent with every search request.
     */
    private final static int limit_user = 10;

    private TagsRepository tagsRepository;
    //INPUT
    private Tags tags;
    //OUTPUT
    private boolean isNext;
    /**
     * All loaded pages in order; page 1 replaces it and later pages append to it.
     */
    private List<UserEntity> userList = new ArrayList<>();
    /**
     * Current selection, seeded from the intent and changed by ticks; contains, remove and indexOf
     * match entries by UserEntity.equals.
     */
    private List<UserEntity> userSelected = new ArrayList<>();
    /**
     * Users that were selected when the screen opened.
     */
    private List<UserEntity> initialSelected = new ArrayList<>();
    /**
     * Ids of loaded users that were selected when the screen opened. callEditTagUser diffs the
     * current choice against this baseline.
     */
    private List<String> selectedUserIds = new ArrayList<>();

    public EditContactPresenter(TagsRepository tagsRepository) {
        this.tagsRepository = tagsRepository;
    }

    /**
     * Example: baseline ids {a, b}; a is unticked and c is ticked, which gives assign [c] and
     * unassign [a], while b sends nothing.
     */
    public void callEditTagUser() {
        final EditContactPresenter.View view = view();
        if (view != null) {
            view.showLoadingEditTagName();
        }
        if (view != null) {
            // When the device is offline the loading state is undone and no request is built.
            if (!CommonUtils.isNetworkOnline(view.getContext())) {
                Toast.makeText(view.getContext(),
                        R.string.errors_connection,
                        Toast.LENGTH_SHORT).show();
                view.hiddeLoadingEditTagName();
                return;
            }
        }
        List<String> assignUserIdList = new ArrayList<>();
        List<String> unAssignUserIdList = new ArrayList<>();
        // Only users in userList are compared, so users on pages that were never loaded add
        // nothing to either list.
        for (UserEntity user : userList) {
            if (selectedUserIds.contains(user.user_id)) {
                if (!user.isSelected) {
                    unAssignUserIdList.add(user.user_id);
                }
            } else if (user.isSelected) {
                assignUserIdList.add(user.user_id);
            }
        }

        // Emits one null so the chain still moves on when there is nothing to send.
        Observable<Void> noRequest = Observable.create(subscriber -> subscriber.onNext(null));
        Observable<Void> observable;
        if (!assignUserIdList.isEmpty()) {
            // Assign all new users in a single request
            ArrayList<Integer> assignTagIdList = new ArrayList<>();
            assignTagIdList.add(tags.tagId);
            AssignTagRequest assignTagRequest = new AssignTagRequest(assignUserIdList, assignTagIdList);
            Timber.d(assignTagRequest.toFormRequest());
            observable = tagsRepository.callAssignTag(assignTagRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            observable = noRequest;
        }

        // A one-element array lets the lambdas increment the count. With no unassign requests the
        // single placeholder value already meets the size-0 threshold; with two unassign requests,
        // done fires on the second result.
        final int[] count = {0};
        // Unassign starts only after the assign step emits, so an assign error reaches the error
        // handler and no unassign request is sent.
        observable.flatMap(t -> {
            if (unAssignUserIdList.isEmpty()) {
                return noRequest;
            }
            // Unassign each user with its own request
            return Observable.from(unAssignUserIdList).flatMap(userId -> {
                UnassignTagRequest unassignTagRequest = new UnassignTagRequest(userId, tags.tagId);
                Timber.d(unassignTagRequest.toFormRequest());
                return tagsRepository.callUnassignTag(unassignTagRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            });
        }).subscribe(result -> {
            ++count[0];
            if (count[0] >= unAssignUserIdList.size() && view != null) {
                view.hiddeLoadingEditTagName();
                view.showDoneEditTag();
            }
        }, e -> {
            if (view != null) {
                view.hiddeLoadingEditTagName();
                // Only HTTP errors show a message, taken from the JSON error field of the response
                // body; a missing field or unreadable body is caught and just logged.
                if (e instanceof HttpException) {
                    HttpException ex = (HttpException) e;
                    ResponseBody response = ex.response().errorBody();
                    try {
                        JSONObject json = new JSONObject(response.string());
                        String message = json.getString("error");
                        if (message != null) {
                            Toast.makeText(view.getContext(),
                                    message,
                                    Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException | JSONException parseError) {
                        parseError.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Requests one page of the logged-in user's contacts for this tag, filtered by key_search;
     * without a stored user id nothing is requested.
     */
    public void searchTabs(int page, String key_search) {
        final EditContactPresenter.View view = view();
        String userId = getUserId();
        if (userId == null) return;
        tagsRepository.searchUserInContacts(userId, String.valueOf(tags.tagId), limit_user, page, key_search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The view was captured when the call started; a null view, response or
                    // results list drops the page.
                    if (view == null) return;
                    if (response == null) return;
                    if (response.results == null) return;
                    // Any non-null next link means another page exists.
                    isNext = response.next != null;
                    for (UserEntity userEntity : response.results) {
                        userEntity.isSelected = false;
                    }
                    collectionData(response.results, page);
                    // Passes the whole accumulated list, not just this page.
                    view.showContentSearchUsersUi(userList, isNext);
                }, e -> showDefaultError(e, R.string.message_error_load_user));
    }

    /**
     * Shows the toast first, then lets the view reset its loading state.
     */
    private void showDefaultError(Throwable e, @StringRes int messageId) {
        View v = view();
        if (v != null) {
            Toast.makeText(v.getContext(), v.getContext().getString(messageId), Toast.LENGTH_SHORT).show();
            v.showErrorUsersUi(e);
        }
    }

    /**
     * Both extras are optional. initialSelected is a copy, so later ticks change userSelected
     * without moving the baseline that callEditTagUser compares against.
     */
    public void getIntentData(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) return;
        if (bundle.containsKey("arg_user_obj")) {
            userSelected = Parcels.unwrap(bundle.getParcelable("arg_user_obj"));
            initialSelected = userSelected != null ? new ArrayList<>(userSelected) : new ArrayList<>();
        }
        if (bundle.containsKey("arg_tag_obj")) {
            tags = Parcels.unwrap(bundle.getParcelable("arg_tag_obj"));
        }
    }

    /**
     * Each returned user is removed from userSelected and, if an equal entry is in userList,
     * replaces that entry before the list is redrawn.
     */
    public void getIntentUsers(Intent intent) {
        View v = view();
        if (v != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                if (extras.containsKey("arg_user_obj")) {
                    List<UserEntity> result = Parcels.unwrap(extras.getParcelable("arg_user_obj"));
                    if (userList != null && result != null) {
                        for (UserEntity _user : result) {
                            userSelected.remove(_user);
                            int index = userList.indexOf(_user);
                            if (index != -1) {
                                userList.set(index, _user);
                            }
                        }
                        v.showContentUsersUi(userList);
                    }
                }
            }
        }
    }

    /**
     * Marks each fetched user selected exactly when userSelected contains it, then records
     * baseline ids for users found in initialSelected. Example: initialSelected holds u1 and page
     * 1 brings u1 and u2, so selectedUserIds becomes [u1's id]; later pages add their own matches.
     */
    private void collectionData(List<UserEntity> response, int currentPage) {
        for (UserEntity _user : response) {
            _user.isSelected = false;
            if (userSelected != null) {
                if (userSelected.size() > 0 && userSelected.contains(_user)) {
                    _user.isSelected = true;
                }
            }
        }

        if (currentPage == 1) {
            // A new first page replaces the list object and restarts the baseline ids, as happens
            // after a new search key.
            userList = response;
            selectedUserIds.clear();
            for (UserEntity userEntity : userList) {
                if (initialSelected.contains(userEntity)) {
                    selectedUserIds.add(userEntity.user_id);
                }
            }
        } else {
            userList.addAll(response);
            for (UserEntity userEntity : response) {
                if (initialSelected.contains(userEntity)) {
                    selectedUserIds.add(userEntity.user_id);
                }
            }
        }
    }

    public List<UserEntity> getUserList() {
        return userList;
    }

    public void setUserListSelected(UserEntity userSelected) {
        // Duplicate adds are ignored.
        if (!this.userSelected.contains(userSelected)) {
            this.userSelected.add(userSelected);
        }
    }

    public void unUserSelect(UserEntity userSelected) {
        // Removing a user that is not held does nothing.
        if (this.userSelected.size() > 0) {
            if (this.userSelected.contains(userSelected)) {
                this.userSelected.remove(userSelected);
            }
        }
    }

    public List<UserEntity> getUserSelected() {
        return userSelected;
    }

    private String getUserId() {
        // Returns null when no stored user entity exists, which makes searchTabs skip its request.
        UserDBEntity entity = UserDBEntity.get();
        if (entity == null) return null;
        return entity.user_id;
    }
}
