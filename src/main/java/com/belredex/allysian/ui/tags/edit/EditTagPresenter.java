/*
 * Drives the edit-tag screen. It reads the tag, its users and the list of all tags from the
 * hosting activity's intent extras and keeps them as shared state. It then sends tag renames and
 * member changes to the server through the tags repository. getIntentData must run first, since
 * callEditTagName and callEditTagUser read tags, and callEditTagUser, getIntentUsers and
 * searchTabs read userList. Network calls run on the IO scheduler and report back on the main
 * thread, where they hide the loading indicator and toast the server's message for HTTP errors.
 * searchTabs and getTagsListSearch filter the stored lists in memory.
 */
package com.belredex.allysian.ui.tags.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.EditTagUserRequest;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.TagsDataRepository;
import com.belredex.allysian.domain.repository.TagsRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.CommonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

class EditTagPresenter extends Presenter<EditTagPresenter.View> {

    TagsRepository tagsRepository;

    /**
     * Stays empty unless the intent carries arg_title and no arg_tag_obj.
     */
    private String title = "";

    /**
     * Users passed in by the intent. Their isSelected flags are the selection state that
     * callEditTagUser sends and that getIntentUsers replaces.
     */
    private List<UserEntity> userList;
    private List<Tags> tagsList;
    /**
     * The tag being edited; its tagId and title feed both server calls.
     */
    private Tags tags;

    public EditTagPresenter() {
        ServerAPI serverAPI = Dependencies.getServerAPI();
        tagsRepository = new TagsDataRepository(serverAPI);
    }

    /**
     * Reads the launching activity's extras, and does nothing when no view is attached or there
     * are no extras. The view's context must be an Activity for the cast to succeed.
     */
    public void getIntentData() {
        View view = view();
        if (view != null) {
            Activity activity = (Activity) view.getContext();
            Intent intent = activity.getIntent();
            Bundle arg = intent.getExtras();
            if (arg != null) {
                if (arg.containsKey("arg_user_obj")) {
                    userList = Parcels.unwrap(arg.getParcelable("arg_user_obj"));

                    if (userList != null) {
                        view.showContentUsersUi(userList);
                    }
                }

                if (arg.containsKey("arg_tag_obj")) {
                    // arg_tag_obj takes priority: when it is present, arg_title is ignored and
                    // title keeps its previous value.
                    tags = Parcels.unwrap(arg.getParcelable("arg_tag_obj"));
                    if (tags != null) {
                        view.showDataIntentDataUi(tags);
                    }
                } else if (arg.containsKey("arg_title")) {
                    title = arg.getString("arg_title");
                    // tags here is whatever was set before, normally null, so the view receives
                    // null and the title is available through getTitle.
                    view.showDataIntentDataUi(tags);
                }

                if (arg.containsKey("arg_list_tag_obj")) {
                    // Kept only for getTagsListSearch; nothing is shown from it here.
                    tagsList = Parcels.unwrap(arg.getParcelable("arg_list_tag_obj"));

                }
            }
        }
    }

    public Tags getTags() {
        return tags;
    }

    /**
     * Renames the tag. It shows loading and stops if the device is offline or no user is stored
     * locally; otherwise it calls the repository and, on success, tells the view the edit is done.
     */
    public void callEditTagName(String name) {
        View view = view();
        if (view != null) {
            view.showLoadingEditTagName();
        }

        // The view captured above is reused inside the callbacks, so they act on the view that was
        // attached when the call started.
        if (view != null) {
            if (!CommonUtils.isNetworkOnline(view.getContext())) {
                Toast.makeText(view.getContext(), R.string.errors_connection, Toast.LENGTH_SHORT).show();
                view.hideLoadingEditTagName();
                return;
            }
        }

        // The signed-in user's id from the local database; without it no request is sent.
        String requestUserId = getUserId();
        if (requestUserId == null) {
            if (view != null) {
                view.hideLoadingEditTagName();
            }
            return;
        }

        // tags must already have been set by getIntentData.
        tagsRepository.editTagName(requestUserId, tags.tagId, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view != null) {
                        view.hideLoadingEditTagName();
                        view.showDoneEditTag();
                    }
                }, throwable -> {

                    if (view != null) {
                        view.hideLoadingEditTagName();
                        // Only HTTP errors produce a toast; other failures, such as a dropped
                        // connection, just hide the loading state.
                        if (throwable instanceof HttpException) {
                            //We had non-2XX http error

                            HttpException httpException = (HttpException) throwable;
                            ResponseBody responseBody = httpException.response().errorBody();
                            try {
                                // The error body is read as JSON with an error key, so a body of
                                // {"error":"Name taken"} shows Name taken. A body that is not JSON
                                // or lacks the key throws JSONException, which is only printed.
                                JSONObject jObjError = new JSONObject(responseBody.string());
                                String error = jObjError.getString("error");
                                if (error != null) {
                                    Toast.makeText(view.getContext(), error, Toast.LENGTH_SHORT).show();
                                }
                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                });
    }

    /**
     * Sends the tag's current title with the ids of every selected user, so the request carries
     * exactly the current selection. It reuses the rename loading indicator.
     */
    public void callEditTagUser() {
        View view = view();
        if (view != null) {
            view.showLoadingEditTagName();
        }

        if (view != null) {
            if (!CommonUtils.isNetworkOnline(view.getContext())) {
                Toast.makeText(view.getContext(), R.string.errors_connection, Toast.LENGTH_SHORT).show();
                view.hideLoadingEditTagName();
                return;
            }
        }

        // Example: with three users where only the second is selected, the list holds that one
        // user_id; with none selected, an empty list is sent.
        List<String> list = new ArrayList<>();

        for (UserEntity user : userList) {
            if (user.isSelected) {
                list.add(user.user_id);
            }
        }

        EditTagUserRequest request = new EditTagUserRequest();
        request.title = tags.title;
        request.users = list;

        Timber.d(request.toFormRequest());

        // The request is built before this check, so when no user is stored only the log line has
        // run.
        String requestUserId = getUserId();
        if (requestUserId == null) {
            if (view != null) {
                view.hideLoadingEditTagName();
            }
            return;
        }

        tagsRepository.editTagUser(requestUserId, String.valueOf(tags.tagId), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {

                }, throwable -> {
                    if (view != null) {
                        view.hideLoadingEditTagName();
                        if (throwable instanceof HttpException) {
                            //We had non-2XX http error

                            HttpException httpException = (HttpException) throwable;
                            ResponseBody responseBody = httpException.response().errorBody();
                            try {
                                JSONObject jObjError = new JSONObject(responseBody.string());
                                String error = jObjError.getString("error");
                                if (error != null) {
                                    Toast.makeText(view.getContext(), error, Toast.LENGTH_SHORT).show();
                                }
                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                });
    }

    public String getTitle() {
        return title;
    }

    /**
     * Replaces the stored users with those returned by another screen and redraws them. userList
     * must already hold a list from getIntentData, because it is cleared in place.
     */
    public void getIntentUsers(Intent intent) {
        View view = view();

        if (view != null) {
            Bundle arg = intent.getExtras();
            if (arg != null) {

                if (arg.containsKey("arg_user_obj")) {
                    List<UserEntity> users = Parcels.unwrap(arg.getParcelable("arg_user_obj"));
                    if (users != null) {
                        view.showContentUsersUi(users);
                        // Clearing in place keeps the same list object that getUserList handed
                        // out, so holders of that reference see the new users.
                        userList.clear();
                        userList.addAll(users);
                    }
                }
            }
        }
    }

    /**
     * Filters users by a case-insensitive substring of "first last": typing "ann" matches Joanna
     * Smith because "joanna smith" contains "ann". Empty text matches everyone; with no users the
     * view gets an empty list.
     */
    public void searchTabs(CharSequence text) {
        List<UserEntity> users = new ArrayList<>();
        if (userList != null && userList.size() > 0) {
            for (UserEntity user : userList) {
                String userText = String.format("%s %s", user.first_name, user.last_name);
                if (userText.toLowerCase().contains(text.toString().toLowerCase())) {
                    users.add(user);
                }
            }
        }
        View view = view();
        if (view != null) {
            view.showContentUsersUi(users);
        }
    }

    /**
     * Implemented by the screen; the presenter calls these only while a view is attached.
     */
    interface View extends MvpView {
        void showLoadingEditTagName();

        void hideLoadingEditTagName();

        void showContentUsersUi(@NonNull List<UserEntity> list);

        void showDataIntentDataUi(@Nullable Tags tags);

        void showDoneEditTag();
    }

    /**
     * Unlike searchTabs, this needs the whole title to match, ignoring case: "Work" finds "work"
     * but not "workshop". Returns a new list, which is empty when no tag list was passed in.
     */
    public List<Tags> getTagsListSearch(CharSequence text) {
        List<Tags> tagsList = new ArrayList<>();
        if (this.tagsList != null && this.tagsList.size() > 0) {
            for (Tags tag : this.tagsList) {
                if (tag.title.toLowerCase().equals(text.toString().toLowerCase())) {
                    tagsList.add(tag);
                }
            }
        }
        return tagsList;
    }

    /**
     * Works on the list it is given, not the stored one, and returns a new list holding only
     * entries whose isSelected is true.
     */
    public List<UserEntity> getUserListSelected(List<UserEntity> users){
        List<UserEntity> userEntities = new ArrayList<>();

        for (UserEntity user: users){
            if(user.isSelected){
                userEntities.add(user);
            }
        }

        return userEntities;
    }

    public List<UserEntity> getUserList(){
        return userList;
    }

    /**
     * Returns null when no user row is stored; both server calls treat that as a reason to stop.
     */
    @Nullable
    private String getUserId() {
        UserDBEntity user = UserDBEntity.get();
        return user != null ? user.user_id : null;
    }
}
